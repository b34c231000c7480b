/*
 * The two finders are derived by Spring Data from their names; findFirstByIdAndAccountId returns
 * null on no match, which the ownership check relies on.
 */
package com.yn.bbc.server.member.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.member.api.dto.addr.AddrDTO;

import java.util.List;

public interface AddrRepository extends BaseRepository<AddrDTO> {

    List<AddrDTO> findByAccountId(Long accountId);

    AddrDTO findFirstByIdAndAccountId(Long id, Long accountId);
}
