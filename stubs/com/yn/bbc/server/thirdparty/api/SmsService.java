package com.yn.bbc.server.thirdparty.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 短信平台的替身：验证码只写入日志，不发送
 */
@Slf4j
@Service
public class SmsService {

    private final Map<String, String> codes = new ConcurrentHashMap<>();

    public ResponseDTO<String> verificationCodeSend(String mobile) {
        if (null == mobile || mobile.isEmpty()) {
            return ResponseDTO.fail("手机号为空");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        codes.put(mobile, code);
        log.info("短信 mobile={} code={}", mobile, code);
        return ResponseDTO.success(mobile);
    }

    public ResponseDTO<Boolean> checkSms(String mobile, String verificationCode) {
        boolean matches = null != mobile && null != verificationCode && verificationCode.equals(codes.get(mobile));
        return new ResponseDTO<>(matches, matches ? null : "验证码错误", matches);
    }
}
