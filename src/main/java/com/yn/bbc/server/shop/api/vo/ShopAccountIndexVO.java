package com.yn.bbc.server.shop.api.vo;

import lombok.Data;

@Data
public class ShopAccountIndexVO {

    private AccountViewVO account;
    private ShopViewVO shop;
}
