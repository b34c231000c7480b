/*
 * Holds an open id alongside account credentials and the account and shop ids.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class OauthLoginDTO {

    private String openId;
    private String account;
    private String password;
    private Long accountId;
    private Long shopId;
}
