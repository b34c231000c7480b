/*
 * Holds account, email and mobile identifiers with a verification code and a new password.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class FindPasswordDTO {

    private String account;
    private String email;
    private String mobile;
    private String verificationCode;
    private String newPassWord;
}
