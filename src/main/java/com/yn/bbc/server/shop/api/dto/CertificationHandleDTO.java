/*
 * Pairs a shop id with a Boolean pass decision, which may be null.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class CertificationHandleDTO {

    private Long shopId;
    private Boolean pass;
}
