/*
 * Spring Data derived queries on Account: each findFirst method returns one match or null, and
 * findByShopId returns every account of a shop.
 */
package com.yn.bbc.server.shop.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.shop.api.entity.Account;

import java.util.List;

public interface AccountRepository extends BaseRepository<Account> {

    Account findFirstByAccountAndPassword(String account, String password);

    Account findFirstByAccount(String account);

    Account findFirstByMobile(String mobile);

    Account findFirstByOpenId(String openId);

    Account findFirstByIdAndShopId(Long id, Long shopId);

    List<Account> findByShopId(Long shopId);
}
