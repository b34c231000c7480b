/*
 * Lombok data holder that pairs a shop id with the certification type, name and number it applies
 * with.
 */
package com.yn.bbc.server.shop.api.dto;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import lombok.Data;

@Data
public class CertificationApplyDTO {

    private Long shopId;
    private CertificationTypeEnum certificationType;
    private String certificationName;
    private String certificationNo;
}
