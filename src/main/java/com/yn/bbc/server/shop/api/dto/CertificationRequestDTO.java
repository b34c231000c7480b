/*
 * Paged query holder, page 1 of 10 rows by default, with an optional certification status filter.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class CertificationRequestDTO {

    private int pageNo = 1;
    private int pageSize = 10;
    private Integer certificationStatus;
}
