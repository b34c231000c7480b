/*
 * Paged query holder, page 1 of 10 rows by default, filtered by shop id.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class ShopMessageRequestDTO {

    private int pageNo = 1;
    private int pageSize = 10;
    private Long shopId;
}
