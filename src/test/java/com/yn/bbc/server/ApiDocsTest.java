package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ApiDocsTest extends ApiTest {

    @Test
    void listsDocumentedOperationsOnly() {
        JsonNode paths = get("/v2/api-docs").get("paths");
        assertTrue(paths.has("/api/shop/login") && paths.has("/api/shop/seller/list") && paths.has("/api/shop/addr/list"));
        assertFalse(paths.has("/api/shop/createShop"));
    }
}
