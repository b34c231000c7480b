/*
 * Pairs the full Shop entity with an account view; the constructor order is shop, then account.
 */
package com.yn.bbc.server.shop.api.vo;

import com.yn.bbc.server.shop.api.entity.Shop;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShopDetailVO {

    private Shop shop;
    private AccountViewVO account;
}
