/*
 * View that pairs a shop's id and name with its certification type, status, name and number,
 * mirroring Shop's certification fields.
 */
package com.yn.bbc.server.shop.api.vo;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import lombok.Data;

@Data
public class CertificationViewVO {

    private Long shopId;
    private String shopName;
    private CertificationTypeEnum certificationType;
    private Integer certificationStatus;
    private String certificationName;
    private String certificationNo;
}
