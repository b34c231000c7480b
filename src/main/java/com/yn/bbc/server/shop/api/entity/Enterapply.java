/*
 * JPA entity for a shop entry application, holding the requested shop name, login account,
 * password and mobile, plus an Integer status.
 */
package com.yn.bbc.server.shop.api.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Enterapply {

    @Id
    @GeneratedValue
    private Long id;
    private String shopName;
    private String account;
    private String password;
    private String mobile;
    private Integer status;
}
