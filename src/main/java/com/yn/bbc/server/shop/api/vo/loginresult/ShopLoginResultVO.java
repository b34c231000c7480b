/*
 * Login outcome: a primitive success flag, a message, the account id, name and shop id; the
 * constructor takes them in that order.
 */
package com.yn.bbc.server.shop.api.vo.loginresult;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShopLoginResultVO {

    private boolean success;
    private String message;
    private Long accountId;
    private String name;
    private Long shopId;
}
