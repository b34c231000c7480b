/*
 * Manages an account's invoice headers through InvoiceRepository. listInvoice queries by example,
 * whose default matcher ignores nulls, so omitting accountId or defInvoice widens the filter.
 * delInvoice and setDef check ownership through owned, which returns null for an invoice of
 * another account, so the repository helper fails as not found. setDef then saves all of the
 * account's invoices.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.entity.Invoice;
import com.yn.bbc.server.member.dao.InvoiceRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;

@Service
public class MemberInvoiceService {

    @Resource
    InvoiceRepository invoiceRepository;

    public ResponseDTO<List<Invoice>> listInvoice(Long accountId, Boolean defInvoice) {
        Invoice probe = new Invoice();
        probe.setAccountId(accountId);
        probe.setDefInvoice(defInvoice);
        return ResponseDTO.success(invoiceRepository.findAll(Example.of(probe)));
    }

    public ResponseDTO<Long> addInvoice(Invoice invoice) {
        return ResponseDTO.success(invoiceRepository.save(invoice).getId());
    }

    public ResponseDTO<Boolean> delInvoice(Long accountId, Long invoiceId) {
        return invoiceRepository.remove(owned(accountId, invoiceId));
    }

    public ResponseDTO<Boolean> setDef(Long accountId, Long invoiceId) {
        return invoiceRepository.apply(owned(accountId, invoiceId), def -> {
            List<Invoice> invoices = invoiceRepository.findByAccountId(accountId);
            // With invoice ids 3 and 4 and invoiceId 4, invoice 3 gets false and invoice 4 gets
            // true, leaving one default.
            invoices.forEach(invoice -> invoice.setDefInvoice(invoice.getId().equals(invoiceId)));
            return !invoiceRepository.saveAll(invoices).isEmpty();
        });
    }

    private Long owned(Long accountId, Long invoiceId) {
        return null == invoiceRepository.findFirstByIdAndAccountId(invoiceId, accountId) ? null : invoiceId;
    }
}
