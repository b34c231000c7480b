/*
 * The same fields as Account minus password and openId, used for returning account data.
 */
package com.yn.bbc.server.shop.api.vo;

import lombok.Data;

@Data
public class AccountViewVO {

    private Long id;
    private String account;
    private String name;
    private String mobile;
    private String email;
    private Long shopId;
    private Long parentId;
}
