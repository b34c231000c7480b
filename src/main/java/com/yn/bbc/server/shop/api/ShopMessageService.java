/*
 * Sends messages to shops and reads them back. sendMsgByShopNames fans one message out into a copy
 * per named shop. The other methods list, fetch, mark read and remove single rows. Listings map
 * each row to a view that shows the shop's name, looked up by shopId.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;
import com.yn.bbc.server.shop.dao.ShopMessageRepository;
import com.yn.bbc.server.shop.dao.ShopRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ShopMessageService {

    @Resource
    ShopMessageRepository shopMessageRepository;
    @Resource
    ShopRepository shopRepository;

    /**
     * Names are comma-separated and trimmed, so "A, B" gives two lookups. Every name must resolve
     * before anything is saved, so one unknown name stores nothing, and the error shows the
     * untrimmed name. A repeated name gets one copy per occurrence, each starting unread at the
     * current time.
     */
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage) {
        List<ShopMessage> messages = new ArrayList<>();
        for (String shopName : shopMessage.getShopNames().split(",")) {
            Shop shop = shopRepository.findFirstByShopName(shopName.trim()).orElse(null);
            if (null == shop) {
                return ResponseDTO.fail("店铺不存在：" + shopName);
            }
            ShopMessage message = new ShopMessage();
            BeanUtils.copyProperties(shopMessage, message);
            message.setShopId(shop.getId());
            message.setIsRead(false);
            message.setCreateTime(new Date());
            messages.add(message);
        }
        shopMessageRepository.saveAll(messages);
        return ResponseDTO.success(true);
    }

    public ResponseDTO<PageData<ShopMessageViewVO>> listPage(ShopMessageRequestDTO requestDTO) {
        // Uses the same shop filter, so a null shopId here lists messages of every shop.
        return listPageByShopId(requestDTO);
    }

    public ResponseDTO<PageData<ShopMessageViewVO>> listPageByShopId(ShopMessageRequestDTO requestDTO) {
        ShopMessage probe = new ShopMessage();
        probe.setShopId(requestDTO.getShopId());
        return ResponseDTO.success(PageData.of(shopMessageRepository.page(probe, requestDTO.getPageNo(), requestDTO.getPageSize()).map(this::toView)));
    }

    public ResponseDTO<ShopMessage> get(Long id) {
        return shopMessageRepository.get(id);
    }

    public ResponseDTO<Boolean> read(Long id) {
        return shopMessageRepository.update(id, message -> message.setIsRead(true));
    }

    public ResponseDTO<Boolean> remove(Long id) {
        return shopMessageRepository.remove(id);
    }

    /**
     * Each row costs one extra shop lookup; a missing shop leaves shopName null.
     */
    private ShopMessageViewVO toView(ShopMessage message) {
        ShopMessageViewVO vo = new ShopMessageViewVO();
        BeanUtils.copyProperties(message, vo);
        vo.setShopName(shopRepository.apply(message.getShopId(), Shop::getShopName).getData());
        return vo;
    }
}
