/*
 * Summary of a Shop: id, name, logo, status and certification status only.
 */
package com.yn.bbc.server.shop.api.vo;

import lombok.Data;

@Data
public class ShopViewVO {

    private Long id;
    private String shopName;
    private String logo;
    private Integer status;
    private Integer certificationStatus;
}
