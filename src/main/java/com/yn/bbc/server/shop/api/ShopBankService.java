/*
 * Manages shop bank accounts: plain CRUD through ShopBankRepository, a save guarded by an SMS code
 * sent to the shop owner, and a default flag kept per shop. setDefaultBank rewrites the flag
 * across a shop's banks so getDefaultBank can find the chosen one.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopBank;
import com.yn.bbc.server.shop.dao.ShopBankRepository;
import com.yn.bbc.server.shop.dao.ShopRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ShopBankService {

    @Resource
    ShopBankRepository shopBankRepository;
    @Resource
    ShopRepository shopRepository;
    @Resource
    AccountService accountService;

    public ResponseDTO<List<ShopBank>> listByShopId(Long shopId) {
        return ResponseDTO.success(shopBankRepository.findByShopId(shopId));
    }

    public ResponseDTO<ShopBank> get(Long id) {
        return shopBankRepository.get(id);
    }

    public ResponseDTO<ShopBank> add(ShopBank bank) {
        return ResponseDTO.success(shopBankRepository.save(bank));
    }

    /**
     * copyProperties copies every property, nulls included, so any field left null in bank blanks
     * the stored value.
     */
    public ResponseDTO<Boolean> update(ShopBank bank) {
        return shopBankRepository.update(bank.getId(), saved -> BeanUtils.copyProperties(bank, saved));
    }

    public ResponseDTO<Boolean> remove(Long id) {
        return shopBankRepository.remove(id);
    }

    /**
     * The code is checked against the mobile of the shop's account: shop id, then Shop.accountId,
     * then that account's mobile. A missing shop yields null data, so the check runs with a null
     * account id.
     */
    public ResponseDTO<Boolean> saveByCode(ShopBank bank) {
        ResponseDTO<Boolean> checkResult = accountService.checkSms(shopRepository.apply(bank.getShopId(), Shop::getAccountId).getData(), bank.getVerificationCode());
        if (!checkResult.isSuccess()) {
            return checkResult;
        }
        shopBankRepository.save(bank);
        return ResponseDTO.success(true);
    }

    /**
     * Sets isDefault true on this bank and false on every other bank of its shop; returns false
     * only when the id is unknown.
     */
    public Boolean setDefaultBank(Long id) {
        return shopBankRepository.apply(id, bank -> {
            List<ShopBank> banks = shopBankRepository.findByShopId(bank.getShopId());
            banks.forEach(shopBank -> shopBank.setIsDefault(shopBank.getId().equals(id)));
            return shopBankRepository.saveAll(banks);
        }).isSuccess();
    }

    /**
     * Returns null when no bank of the shop is flagged default.
     */
    public ShopBank getDefaultBank(Long shopId) {
        return shopBankRepository.findFirstByShopIdAndIsDefault(shopId, true);
    }
}
