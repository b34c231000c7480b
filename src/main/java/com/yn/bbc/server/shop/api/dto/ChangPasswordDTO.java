/*
 * Holds an account id, a verification code and the new password to set.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class ChangPasswordDTO {

    private Long accountId;
    private String verificationCode;
    private String newPassWord;
}
