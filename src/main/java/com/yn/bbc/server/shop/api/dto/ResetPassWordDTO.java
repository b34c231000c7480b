/*
 * Holds an account name, a verification code and the new password.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class ResetPassWordDTO {

    private String account;
    private String verificationCode;
    private String newPassWord;
}
