/*
 * Seller view holding account fields, including the password, plus the list of shops as
 * ShopViewVO.
 */
package com.yn.bbc.server.shop.api.vo.seller;

import com.yn.bbc.server.shop.api.vo.ShopViewVO;

import java.util.List;

import lombok.Data;

@Data
public class SellerInfoVO {

    private Long id;
    private String account;
    private String password;
    private String name;
    private String mobile;
    private Long shopId;
    private List<ShopViewVO> shops;
}
