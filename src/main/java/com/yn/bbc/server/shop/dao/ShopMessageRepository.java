/*
 * Adds nothing to BaseRepository for ShopMessage.
 */
package com.yn.bbc.server.shop.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.shop.api.entity.ShopMessage;

public interface ShopMessageRepository extends BaseRepository<ShopMessage> {
}
