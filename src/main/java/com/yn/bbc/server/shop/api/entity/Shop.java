/*
 * JPA entity for a shop: name, logo, description, status, owning account id and certification
 * details.
 */
package com.yn.bbc.server.shop.api.entity;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Shop {

    @Id
    @GeneratedValue
    private Long id;
    private String shopName;
    private String logo;
    private String description;
    private Integer status;
    private Long accountId;
    private CertificationTypeEnum certificationType;
    private Integer certificationStatus;
    private String certificationName;
    private String certificationNo;
}
