/*
 * JPA entity for a login account: credentials, contact details, the owning shop id, a parentId,
 * and an openId that AccountRepository can look accounts up by.
 */
package com.yn.bbc.server.shop.api.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Account {

    @Id
    @GeneratedValue
    private Long id;
    private String account;
    private String password;
    private String name;
    private String mobile;
    private String email;
    private Long shopId;
    private Long parentId;
    private String openId;
}
