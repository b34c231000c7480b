/*
 * Seller views of accounts that return plain values or null instead of ResponseDTO. Lookups by
 * seller id are scoped to a shop through findFirstByIdAndShopId. withShops attaches the account's
 * shop as a one-element list, or an empty list when that shop is missing.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.shop.api.entity.Account;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;
import com.yn.bbc.server.shop.dao.AccountRepository;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SellerService {

    @Resource
    AccountRepository accountRepository;
    @Resource
    ShopService shopService;

    public List<SellerInfoVO> listSellerByShopId(Long shopId) {
        return accountRepository.findByShopId(shopId).stream().map(this::toSeller).toList();
    }

    /**
     * A seller outside the shop becomes a null id, so remove fails and this returns false.
     */
    public Boolean removeShopSeller(Long sellerId, Long shopId) {
        return accountRepository.remove(null == accountRepository.findFirstByIdAndShopId(sellerId, shopId) ? null : sellerId).isSuccess();
    }

    public SellerInfoVO getShopSeller(Long sellerId, Long shopId) {
        return withShops(accountRepository.findFirstByIdAndShopId(sellerId, shopId));
    }

    public SellerInfoVO getSellerByMobile(String phone) {
        return withShops(accountRepository.findFirstByMobile(phone));
    }

    private SellerInfoVO toSeller(Account account) {
        SellerInfoVO vo = new SellerInfoVO();
        BeanUtils.copyProperties(account, vo);
        return vo;
    }

    private SellerInfoVO withShops(Account account) {
        if (null == account) {
            return null;
        }
        SellerInfoVO vo = toSeller(account);
        // Stream.ofNullable turns a null shop view into an empty list rather than a list holding
        // null.
        vo.setShops(Stream.ofNullable(shopService.getShopViewVO(account.getShopId()).getData()).toList());
        return vo;
    }
}
