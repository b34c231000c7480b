/*
 * Derived queries on ShopBank: all cards of a shop, and the first card matching a shop and default
 * flag, or null if none.
 */
package com.yn.bbc.server.shop.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.shop.api.entity.ShopBank;

import java.util.List;

public interface ShopBankRepository extends BaseRepository<ShopBank> {

    List<ShopBank> findByShopId(Long shopId);

    ShopBank findFirstByShopIdAndIsDefault(Long shopId, Boolean isDefault);
}
