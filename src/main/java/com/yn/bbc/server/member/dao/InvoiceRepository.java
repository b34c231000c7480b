/*
 * The finders are derived from their names; findFirstByIdAndAccountId returns null when the
 * invoice belongs elsewhere, which feeds the ownership check.
 */
package com.yn.bbc.server.member.dao;

import com.yn.bbc.server.common.dao.BaseRepository;
import com.yn.bbc.server.member.api.entity.Invoice;

import java.util.List;

public interface InvoiceRepository extends BaseRepository<Invoice> {

    List<Invoice> findByAccountId(Long accountId);

    Invoice findFirstByIdAndAccountId(Long id, Long accountId);
}
