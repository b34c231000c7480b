package com.yn.bbc.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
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
abstract class ApiTest extends Assertions {

    @Autowired
    MockMvc mockMvc;
    CapturedOutput output;
    /** 每个测试新开的店：店名、店主账号和手机号都是 name */
    String name;
    /** shopId=..&accountId=..，附在请求后面 */
    String shop;

    @BeforeEach
    void createShop(CapturedOutput output) {
        this.output = output;
        name = String.valueOf(System.nanoTime());
        JsonNode created = ok("createShop?password=p&shopName=" + name + "&account=" + name + "&mobile=" + name);
        shop = "shopId=" + created.get("shopId") + "&accountId=" + created.get("accountId");
    }

    @SneakyThrows
    JsonNode get(String path) {
        return new ObjectMapper().readTree(mockMvc.perform(MockMvcRequestBuilders.get(path.startsWith("/") ? path : "/api/shop/" + path))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    JsonNode ok(String path) {
        JsonNode response = get(path);
        assertTrue(response.get("success").asBoolean(), path + " " + response);
        return response.get("data");
    }

    void fails(String path) {
        assertFalse(get(path).get("success").asBoolean(), path);
    }

    String logged(String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(output.getOut());
        String found = null;
        while (matcher.find()) {
            found = matcher.group(1);
        }
        return found;
    }

    String code(String mobile) {
        return logged("mobile=" + mobile + " code=(\\d{6})");
    }
}
