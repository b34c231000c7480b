/*
 * The all-args constructor takes the account first, then the shop, in field order.
 */
package com.yn.bbc.server.shop.api.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShopAccountIndexVO {

    private AccountViewVO account;
    private ShopViewVO shop;
}
