/*
 * Spring Boot integration test that drives the shop API through MockMvc, asserting on the success
 * flag of each JSON envelope and reading its data field. Before every test a new shop is created,
 * with its shop name, account and mobile all set to one nanoTime string, and most tests reuse the
 * shopId/accountId fragment that call returns. The API does not return verification codes or
 * mailed links, so the tests read them back from captured console output where the SMS and mail
 * services log them.
 */
package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.SneakyThrows;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class ShopControllerTest extends Assertions {

    @Autowired
    MockMvc mockMvc;
    CapturedOutput output;
    String name;
    String shop;

    /** 每个测试新开一家店：店名、账号、手机号都是 name */
    @BeforeEach
    void createShop(CapturedOutput output) {
        this.output = output;
        // nanoTime gives a digits-only value unique per test, so it can serve as shop name,
        // account and mobile without clashing with other shops.
        name = String.valueOf(System.nanoTime());
        JsonNode created = ok("createShop?password=p&shopName=" + name + "&account=" + name + "&mobile=" + name);
        // Concatenating JsonNode values inserts their JSON text, so numeric ids 5 and 7 give
        // shopId=5&accountId=7.
        shop = "shopId=" + created.get("shopId") + "&accountId=" + created.get("accountId");
    }

    @SneakyThrows
    JsonNode get(String path) {
        // Paths with a leading slash are used as they are, such as /v2/api-docs; others are
        // relative, so login?x=1 becomes /api/shop/login?x=1.
        String uri = path.startsWith("/") ? path : "/api/shop/" + path;
        // Only paths starting with login are sent as POST, all others as GET, and the body is
        // parsed as JSON whatever the HTTP status.
        return new ObjectMapper().readTree(mockMvc.perform(path.startsWith("login") ? MockMvcRequestBuilders.post(uri) : MockMvcRequestBuilders.get(uri))
                .andReturn().getResponse().getContentAsByteArray());
    }

    JsonNode ok(String path) {
        JsonNode response = get(path);
        assertTrue(response.get("success").asBoolean(), path);
        return response.get("data");
    }

    void fails(String path) {
        assertFalse(get(path).get("success").asBoolean(), path);
    }

    /**
     * Returns the text after the last occurrence of the prefix, up to the end of that line; for
     * output holding mobile=5 code=042017 and the prefix mobile=5 code=, it yields 042017, and a
     * later resend wins over earlier codes.
     */
    String logged(String prefix) {
        String out = output.getOut();
        return out.substring(out.lastIndexOf(prefix) + prefix.length()).split("\\R")[0];
    }

    String code(String mobile) {
        return logged("mobile=" + mobile + " code=");
    }

    @Test
    void apiDocsListDocumentedOperationsOnly() {
        JsonNode paths = get("/v2/api-docs").get("paths");
        // The login endpoint must be documented without a GET operation, address listing must
        // appear, and createShop must be absent.
        assertTrue(!paths.get("/api/shop/login").has("get") && paths.has("/api/shop/addr/list") && !paths.has("/api/shop/createShop"));
    }

    // 商铺账号

    @Test
    void login() {
        ok("login?password=p&account=" + name);
        fails("login?password=wrong&account=" + name);
    }

    @Test
    void sellers() {
        // seller/save is read with get rather than ok, and its whole response becomes the seller
        // id in the fragment.
        String seller = "sellerId=" + get("seller/save?name=Sam&mobile=1&" + shop) + "&" + shop;
        assertEquals(2, get("seller/list?" + shop).size());
        assertEquals("Sam", get("seller/detail?" + seller).get("name").asText());
        // The shop's own account has name as its mobile, so a phone lookup must list this shop
        // first.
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
        // Two codes are live here: oldCode was sent to the current mobile name and newCode to
        // name1, and code picks each by its mobile.
        ok("account/save_phone?phone=" + name + "1&oldCode=" + code(name) + "&newCode=" + code(name + "1") + "&" + shop);
        assertEquals(name + "1", ok("getOperator?" + shop).get("mobile").asText());
    }

    /**
     * Shared flow: request a code, append it to the change request, whose last parameter is left
     * empty for it, then prove the change by logging in with new.
     */
    void changesPassword(String send, String change) {
        ok(send);
        ok(change + code(name));
        ok("login?password=new&account=" + name);
    }

    @Test
    void savePassword() {
        changesPassword("smsSendByAccountId?" + shop, "account/save_password?password=new&" + shop + "&code=");
    }

    @Test
    void resetPassword() {
        changesPassword("resetPassWordSend?account=" + name, "resetPassWord?newPassWord=new&account=" + name + "&verificationCode=");
    }

    @Test
    void findPasswordByMobile() {
        changesPassword("findPswByMobileSend?mobile=" + name, "findPswByMobile?newPassWord=new&mobile=" + name + "&verificationCode=");
    }

    @Test
    void findPasswordByEmail() {
        ok("updateAccountEmail?email=e@x.cn&" + shop);
        ok("findPswByEmailSend?email=e@x.cn&account=" + name);
        // The rest of the logged line after text= is used directly as the request path.
        String link = logged("text=");
        assertTrue(ok(link).asBoolean());
        // A key prefixed with 0 must still give a success envelope, but with false data.
        assertFalse(ok(link.replace("key=", "key=0")).asBoolean());
    }

    @Test
    void oauthLogin() {
        // The first call links the openId to the account named by the credentials; the second logs
        // in by openId alone and must yield the account id from createShop.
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
        // The substring match relies on name, mobile and email being written adjacently in this
        // order.
        assertTrue(ok("listAccountPage?account=" + name + "&" + shop).toString().contains("\"name\":\"Li\",\"mobile\":\"" + name + "\",\"email\":\"li@x.cn\""));
    }

    @Test
    void operators() {
        ok("addOperator?account=op&" + shop);
        // Index 1 takes the second account listed for the shop.
        String operator = ok("listOperatorByShopId?" + shop).at("/1/id").asText();
        ok("updateOperator?name=Op2&operatorId=" + operator);
        assertEquals("Op2", ok("getOperator?accountId=" + operator).get("name").asText());
        // Without the shop fragment the removal must fail; with it, the same operator is removed.
        fails("removeOperator?accountId=" + operator + "&opertorId=" + operator);
        ok("removeOperator?opertorId=" + operator + "&" + shop);
    }

    // 商铺

    @Test
    void enterApplication() {
        ok("verificationCodeSend?mobile=300");
        String apply = "applyShopByCode?shopName=entry&account=entry&password=e&mobile=300&verificationCode=";
        fails(apply + "x");
        ok(apply + code("300"));
        // Takes the first application listed with status 0 and handles it with status 1; handling
        // it a second time must fail.
        String handle = "handleEnterapply?status=1&id=" + ok("listEnterapplyPage?status=0").at("/list/0/id");
        ok(handle);
        fails(handle);
        ok("login?account=entry&password=e");
        // The new shop's id must appear in the balance service's log line with opened=true.
        assertEquals(ok("listShopPageView?shopName=entry").at("/list/0/id") + " opened=true", logged("余额账户 shopId="));
    }

    @Test
    void createCloseAndView() {
        fails("createShop?shopName=" + name);
        // closeShop returns 1 as data, and the shop view then reports status 0.
        assertEquals(1, ok("closeShop?id=" + ok("listShopPageView?shopName=" + name).at("/list/0/id")).asInt());
        assertEquals(0, ok("getShopViewVO?" + shop).get("status").asInt());
        assertEquals(name, ok("getShopDetailVO?" + shop).at("/account/account").asText());
    }

    @Test
    void edits() throws Exception {
        mockMvc.perform(MockMvcRequestBuilders.post("/api/shop/updateShopBase").contentType("application/json")
                .content("{\"id\":" + ok("getShopViewVO?" + shop).get("id") + ",\"description\":\"new\"}"));
        ok("updateShopLogo?logo=new&" + shop);
        ok("updateShopName?shopName=new&" + shop);
        // Checks all three edits at once, relying on shopName, logo and description being written
        // adjacently.
        assertTrue(ok("getShopDetailVO?" + shop).toString().contains("\"shopName\":\"new\",\"logo\":\"new\",\"description\":\"new\""));
    }

    @Test
    void certification() {
        ok("applyCompanyCertification?" + shop);
        // Applying lists the shop with certification status 1 and type company; passing it then
        // gives status 2.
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
        // Two cards added with addBank plus the one saved by code make three.
        assertEquals(3, ok("listBankByShopId?" + shop).size());
    }

    @Test
    void messages() {
        // A list containing one unknown shop name must fail as a whole.
        fails("sendMsgByShopNames?shopNames=" + name + ",nowhere");
        ok("sendMsgByShopNames?shopNames=" + name);
        String id = "id=" + ok("listMessagePageByShopId?" + shop).at("/list/0/id");
        ok("readMessage?" + id);
        assertTrue(ok("getMessage?" + id).get("isRead").asBoolean());
        ok("removeMessage?" + id);
    }

    // 会员地址、发票

    @Test
    void addresses() {
        // Addresses and invoices belong to the fixed member ids 101 to 103, not to the created
        // shop; addr/add returns the new address id as data.
        String first = "&addrId=" + ok("addr/add?accountId=101");
        ok("addr/def?accountId=101" + first);
        ok("addr/def?accountId=101&addrId=" + ok("addr/add?accountId=101&name=B"));
        assertEquals("B", ok("addr/list?accountId=101&defAddr=true").at("/0/name").asText());
        fails("addr/delete?accountId=102" + first);
        ok("addr/delete?accountId=101" + first);
    }

    @Test
    void invoices() {
        String invoice = "&invoiceId=" + ok("invoice/add?accountId=103&taxNo=91");
        ok("invoice/def?accountId=103" + invoice);
        assertEquals("91", ok("invoice/list?accountId=103&defInvoice=true").at("/0/taxNo").asText());
        ok("invoice/delete?accountId=103" + invoice);
    }
}
