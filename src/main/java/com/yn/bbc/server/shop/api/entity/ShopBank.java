/*
 * JPA entity for a shop's bank card, with a nullable default flag.
 */
package com.yn.bbc.server.shop.api.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Data;

@Data
@Entity
public class ShopBank {

    @Id
    @GeneratedValue
    private Long id;
    private Long shopId;
    private String bankName;
    private String accountName;
    private String cardNo;
    private Boolean isDefault;
    @Transient
    private String verificationCode;
}
