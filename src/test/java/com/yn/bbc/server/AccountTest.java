package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class AccountTest extends ApiTest {

    @Test
    void login() {
        createShop("login", "200");
        ok("login?account=login&password=p");
        fails("login?account=login&password=wrong");
    }

    @Test
    void sellers() {
        String shop = createShop("sellers", "201");
        String seller = "sellerId=" + get("seller/save?name=Sam&mobile=2011&" + shop) + "&" + shop;
        assertEquals(2, get("seller/list?" + shop).size());
        assertEquals("Sam", get("seller/detail?" + seller).get("name").asText());
        assertEquals("sellers", get("seller/get_by_phone?phone=2011").at("/shops/0/shopName").asText());
        assertTrue(get("seller/delete?" + seller).asBoolean());
    }

    @Test
    void codes() {
        String shop = createShop("codes", "202");
        ok("account/send_verification_code_by_accountid?" + shop);
        ok("checkSmsByAccount?verificationCode=" + code("202") + "&" + shop);
        fails("checkSmsByAccount?verificationCode=x&" + shop);
    }

    @Test
    void savePhone() {
        String shop = createShop("phone", "203");
        ok("smsSendByAccountId?" + shop);
        ok("account/send_verification_code?phone=2031");
        ok("account/save_phone?phone=2031&oldCode=" + code("203") + "&newCode=" + code("2031") + "&" + shop);
        assertEquals("2031", ok("getOperator?" + shop).get("mobile").asText());
    }

    @Test
    void savePassword() {
        String shop = createShop("password", "204");
        ok("smsSendByAccountId?" + shop);
        ok("account/save_password?password=new&code=" + code("204") + "&" + shop);
        ok("login?account=password&password=new");
    }

    @Test
    void resetPassword() {
        createShop("reset", "205");
        ok("resetPassWordSend?account=reset");
        ok("resetPassWord?account=reset&newPassWord=new&verificationCode=" + code("205"));
        ok("login?account=reset&password=new");
    }

    @Test
    void findPasswordByMobile() {
        createShop("mobile", "206");
        ok("findPswByMobileSend?mobile=206");
        ok("findPswByMobile?mobile=206&newPassWord=new&verificationCode=" + code("206"));
        ok("login?account=mobile&password=new");
    }

    @Test
    void findPasswordByEmail() {
        ok("updateAccountEmail?email=e@x.cn&" + createShop("email", "207"));
        ok("findPswByEmailSend?account=email&email=e@x.cn");
        String link = logged("text=(/api/shop/findPswByEmailCheck\\S+)");
        assertTrue(ok(link).asBoolean());
        assertFalse(ok(link.replace("key=", "key=0")).asBoolean());
    }

    @Test
    void oauthLogin() {
        String shop = createShop("oauth", "208");
        ok("oauthLogin?openId=wx208&account=oauth&password=p");
        assertTrue(shop.endsWith("=" + ok("oauthLogin?openId=wx208").get("accountId")));
    }

    @Test
    void accountHome() {
        assertEquals("home", ok("getShopAccountIndex?" + createShop("home", "209")).at("/shop/shopName").asText());
    }

    @Test
    void accountList() {
        String shop = createShop("list", "210");
        get("seller/save?account=other&" + shop);
        ok("updateAccountName?name=Li&" + shop);
        ok("updateAccountEmail?email=li@x.cn&" + shop);
        JsonNode page = ok("listAccountPage?account=list&" + shop);
        assertEquals("1 Li li@x.cn", page.get("total") + " " + page.at("/list/0/name").asText() + " " + page.at("/list/0/email").asText());
    }

    @Test
    void operators() {
        String shop = createShop("operators", "211");
        ok("addOperator?account=op&" + shop);
        String operator = ok("listOperatorByShopId?" + shop).at("/1/id").asText();
        ok("updateOperator?name=Op2&operatorId=" + operator);
        assertEquals("Op2", ok("getOperator?accountId=" + operator).get("name").asText());
        fails("removeOperator?accountId=" + operator + "&opertorId=" + operator);
        ok("removeOperator?opertorId=" + operator + "&" + shop);
    }
}
