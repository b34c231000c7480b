/*
 * Carries only a shop id and a new description.
 */
package com.yn.bbc.server.shop.api.vo;

import lombok.Data;

@Data
public class ShopEditVO {

    private Long id;
    private String description;
}
