/*
 * Paged query holder, defaulting to page 1 of 10 rows, filtered by shop id and account.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class AccountViewRequestDTO {

    private int pageNo = 1;
    private int pageSize = 10;
    private Long shopId;
    private String account;
}
