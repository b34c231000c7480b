/*
 * Lombok data holder for a shop application: shop name, account, password, mobile and code, a
 * nullable verification flag, and shop and account ids.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class ShopApplyDTO {

    private String shopName;
    private String account;
    private String password;
    private String mobile;
    private String verificationCode;
    private Boolean isNeedVerification;
    private Long shopId;
    private Long accountId;
}
