package com.yn.bbc.server.shop.api.vo;

import com.yn.bbc.server.shop.api.entity.Shop;

import lombok.Data;

@Data
public class ShopDetailVO {

    private Shop shop;
    private AccountViewVO account;
}
