package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ShopTest extends ApiTest {

    @Test
    void enterApplication() {
        ok("verificationCodeSend?mobile=300");
        String apply = "applyShopByCode?shopName=entry&account=entry&password=e&mobile=300&verificationCode=";
        fails(apply + "x");
        ok(apply + code("300"));
        String handle = "handleEnterapply?status=1&id=" + ok("listEnterapplyPage?status=0").at("/list/0/id");
        ok(handle);
        fails(handle);
        ok("login?account=entry&password=e");
        assertEquals(ok("listShopPageView?shopName=entry").at("/list/0/id").asText(), logged("shopId=(\\d+) opened=true"));
    }

    @Test
    void createCloseAndView() {
        fails("createShop?shopName=" + name);
        assertEquals(1, ok("closeShop?id=" + ok("listShopPageView?shopName=" + name).at("/list/0/id")).asInt());
        assertEquals(0, ok("getShopViewVO?" + shop).get("status").asInt());
        assertEquals(name, ok("getShopDetailVO?" + shop).at("/account/account").asText());
    }

    @Test
    void edits() throws Exception {
        String id = ok("getShopViewVO?" + shop).get("id").asText();
        mockMvc.perform(MockMvcRequestBuilders.get("/api/shop/updateShopBase").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"description\":\"new\"}"));
        ok("updateShopLogo?logo=new&" + shop);
        ok("updateShopName?shopName=new&" + shop);
        JsonNode edited = ok("getShopDetailVO?" + shop).get("shop");
        assertEquals("new new new", edited.get("description").asText() + " " + edited.get("logo").asText() + " " + edited.get("shopName").asText());
    }

    @Test
    void certification() {
        ok("applyCompanyCertification?" + shop);
        assertEquals("company", ok("listCertificationPage?certificationStatus=1").at("/list/0/certificationType").asText());
        ok("handleCertification?pass=true&" + shop);
        assertEquals(2, ok("getCertification?" + shop).at("/shop/certificationStatus").asInt());
    }

    @Test
    void bankAccounts() {
        get("setDefaultBank?id=" + ok("addBank?" + shop).get("id"));
        String second = ok("addBank?" + shop).get("id").asText();
        get("setDefaultBank?id=" + second);
        assertEquals(second, get("getDefaultBank?" + shop).get("id").asText());
        ok("smsSendByAccountId?" + shop);
        ok("saveBankByCode?verificationCode=" + code(name) + "&" + shop);
        assertEquals(3, ok("listBankByShopId?" + shop).size());
    }

    @Test
    void messages() {
        fails("sendMsgByShopNames?shopNames=" + name + ",nowhere");
        ok("sendMsgByShopNames?shopNames=" + name);
        String id = "id=" + ok("listMessagePageByShopId?" + shop).at("/list/0/id");
        ok("readMessage?" + id);
        assertTrue(ok("getMessage?" + id).get("isRead").asBoolean());
        ok("removeMessage?" + id);
    }
}
