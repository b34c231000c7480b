package com.yn.bbc.server.payment.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 支付服务余额账户的替身：账户只存于内存
 */
@Slf4j
@Service
public class BalanceService {

    private final Map<Long, BigDecimal> balances = new ConcurrentHashMap<>();

    public ResponseDTO<Boolean> establishAccount(Long shopId) {
        boolean opened = null == balances.putIfAbsent(shopId, BigDecimal.ZERO);
        log.info("余额账户 shopId={} opened={}", shopId, opened);
        return ResponseDTO.success(opened);
    }
}
