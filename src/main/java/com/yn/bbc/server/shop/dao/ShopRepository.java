/*
 * Shop-name lookups: an existence check, and a first match wrapped in Optional that is empty when
 * no shop has that name.
 */
package com.yn.bbc.server.shop.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.shop.api.entity.Shop;

import java.util.Optional;

public interface ShopRepository extends BaseRepository<Shop> {

    boolean existsByShopName(String shopName);

    Optional<Shop> findFirstByShopName(String shopName);
}
