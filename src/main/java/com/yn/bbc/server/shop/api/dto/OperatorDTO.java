/*
 * Holds an account id and an operator id with the operator's account, password, name and mobile.
 */
package com.yn.bbc.server.shop.api.dto;

import lombok.Data;

@Data
public class OperatorDTO {

    private Long accountId;
    private Long operatorId;
    private String account;
    private String password;
    private String name;
    private String mobile;
}
