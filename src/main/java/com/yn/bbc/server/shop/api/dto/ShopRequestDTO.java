/*
 * Paged query holder, page 1 of 10 rows by default, with shop id, name and logo fields.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class ShopRequestDTO {

    private int pageNo = 1;
    private int pageSize = 10;
    private Long shopId;
    private String shopName;
    private String logo;
}
