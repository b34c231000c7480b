/*
 * JPA entity for a message sent to a shop, with a read flag and a creation time.
 */
package com.yn.bbc.server.shop.api.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Data;

@Data
@Entity
public class ShopMessage {

    @Id
    @GeneratedValue
    private Long id;
    private Long shopId;
    private String title;
    private String content;
    private Boolean isRead;
    private Date createTime;
    @Transient
    private String shopNames;
}
