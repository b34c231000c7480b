/*
 * View of a ShopMessage without its content, with the shop's name added.
 */
package com.yn.bbc.server.shop.api.vo;

import java.util.Date;

import lombok.Data;

@Data
public class ShopMessageViewVO {

    private Long id;
    private Long shopId;
    private String shopName;
    private String title;
    private Boolean isRead;
    private Date createTime;
}
