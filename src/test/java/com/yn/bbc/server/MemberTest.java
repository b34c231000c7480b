package com.yn.bbc.server;

import org.junit.jupiter.api.Test;

class MemberTest extends ApiTest {

    @Test
    void addresses() {
        String first = "&addrId=" + ok("addr/add?accountId=101");
        ok("addr/def?accountId=101" + first);
        ok("addr/def?accountId=101&addrId=" + ok("addr/add?accountId=101&name=B"));
        assertEquals("B", ok("addr/list?accountId=101&defAddr=true").at("/0/name").asText());
        fails("addr/delete?accountId=102" + first);
        ok("addr/delete?accountId=101" + first);
        assertEquals(1, ok("addr/list?accountId=101").size());
    }

    @Test
    void invoices() {
        String invoice = "&invoiceId=" + ok("invoice/add?accountId=103&taxNo=91");
        ok("invoice/def?accountId=103" + invoice);
        assertEquals("91", ok("invoice/list?accountId=103&defInvoice=true").at("/0/taxNo").asText());
        ok("invoice/delete?accountId=103" + invoice);
        assertEquals(0, ok("invoice/list?accountId=103").size());
    }
}
