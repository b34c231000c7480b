package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class AccountTest extends ApiTest {

    @Test
    void login() {
        ok("login?password=p&account=" + name);
        fails("login?password=wrong&account=" + name);
    }

    @Test
    void sellers() {
        String seller = "sellerId=" + get("seller/save?name=Sam&mobile=1&" + shop) + "&" + shop;
        assertEquals(2, get("seller/list?" + shop).size());
        assertEquals("Sam", get("seller/detail?" + seller).get("name").asText());
        assertEquals(name, get("seller/get_by_phone?phone=" + name).at("/shops/0/shopName").asText());
        assertTrue(get("seller/delete?" + seller).asBoolean());
    }

    @Test
    void codes() {
        ok("account/send_verification_code_by_accountid?" + shop);
        ok("checkSmsByAccount?verificationCode=" + code(name) + "&" + shop);
        fails("checkSmsByAccount?verificationCode=x&" + shop);
    }

    @Test
    void savePhone() {
        ok("smsSendByAccountId?" + shop);
        ok("account/send_verification_code?phone=" + name + "1");
        ok("account/save_phone?phone=" + name + "1&oldCode=" + code(name) + "&newCode=" + code(name + "1") + "&" + shop);
        assertEquals(name + "1", ok("getOperator?" + shop).get("mobile").asText());
    }

    @Test
    void savePassword() {
        ok("smsSendByAccountId?" + shop);
        ok("account/save_password?password=new&code=" + code(name) + "&" + shop);
        ok("login?password=new&account=" + name);
    }

    @Test
    void resetPassword() {
        ok("resetPassWordSend?account=" + name);
        ok("resetPassWord?newPassWord=new&account=" + name + "&verificationCode=" + code(name));
        ok("login?password=new&account=" + name);
    }

    @Test
    void findPasswordByMobile() {
        ok("findPswByMobileSend?mobile=" + name);
        ok("findPswByMobile?newPassWord=new&mobile=" + name + "&verificationCode=" + code(name));
        ok("login?password=new&account=" + name);
    }

    @Test
    void findPasswordByEmail() {
        ok("updateAccountEmail?email=e@x.cn&" + shop);
        ok("findPswByEmailSend?email=e@x.cn&account=" + name);
        String link = logged("text=(/api/shop/findPswByEmailCheck\\S+)");
        assertTrue(ok(link).asBoolean());
        assertFalse(ok(link.replace("key=", "key=0")).asBoolean());
    }

    @Test
    void oauthLogin() {
        ok("oauthLogin?openId=" + name + "&password=p&account=" + name);
        assertTrue(shop.endsWith("=" + ok("oauthLogin?openId=" + name).get("accountId")));
    }

    @Test
    void accountHome() {
        assertEquals(name, ok("getShopAccountIndex?" + shop).at("/shop/shopName").asText());
    }

    @Test
    void accountList() {
        get("seller/save?account=other&" + shop);
        ok("updateAccountName?name=Li&" + shop);
        ok("updateAccountEmail?email=li@x.cn&" + shop);
        JsonNode account = ok("listAccountPage?account=" + name + "&" + shop).at("/list/0");
        assertEquals("Li li@x.cn", account.get("name").asText() + " " + account.get("email").asText());
    }

    @Test
    void operators() {
        ok("addOperator?account=op&" + shop);
        String operator = ok("listOperatorByShopId?" + shop).at("/1/id").asText();
        ok("updateOperator?name=Op2&operatorId=" + operator);
        assertEquals("Op2", ok("getOperator?accountId=" + operator).get("name").asText());
        fails("removeOperator?accountId=" + operator + "&opertorId=" + operator);
        ok("removeOperator?opertorId=" + operator + "&" + shop);
    }
}
