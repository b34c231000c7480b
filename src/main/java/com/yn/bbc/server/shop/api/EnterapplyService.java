/*
 * Handles shop entry applications. apply checks an SMS code and the shop name, then either creates
 * the shop at once through ShopService or stores an Enterapply at status 0 for review. handle
 * later decides a status-0 application, creating the shop only when the new status is 1. listPage
 * and get read stored applications.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.dao.EnterapplyRepository;
import com.yn.bbc.server.thirdparty.api.SmsService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class EnterapplyService {

    @Resource
    EnterapplyRepository enterapplyRepository;
    @Resource
    ShopService shopService;
    @Resource
    SmsService smsService;

    /**
     * Checks run in order, so a wrong code is reported even for a taken name. Only an explicit
     * true for isNeedVerification queues the application; null or false creates the shop
     * immediately.
     */
    public ResponseDTO<ShopApplyDTO> apply(ShopApplyDTO shopApplyDTO) {
        if (!smsService.checkSms(shopApplyDTO.getMobile(), shopApplyDTO.getVerificationCode()).isSuccess()) {
            return ResponseDTO.fail("验证码错误");
        }
        if (shopService.getByShopName(shopApplyDTO.getShopName()).isSuccess()) {
            return ResponseDTO.fail("店铺名称已存在");
        }
        if (!Boolean.TRUE.equals(shopApplyDTO.getIsNeedVerification())) {
            return shopService.createShop(shopApplyDTO);
        }
        Enterapply enterapply = new Enterapply();
        BeanUtils.copyProperties(shopApplyDTO, enterapply);
        enterapply.setStatus(0);
        enterapplyRepository.save(enterapply);
        return ResponseDTO.success(shopApplyDTO);
    }

    /**
     * A null status is ignored by the example, listing applications of every status.
     */
    public ResponseDTO<PageData<Enterapply>> listPage(EnterapplyRequestDTO requestDTO) {
        Enterapply probe = new Enterapply();
        probe.setStatus(requestDTO.getStatus());
        return ResponseDTO.success(PageData.of(enterapplyRepository.page(probe, requestDTO.getPageNo(), requestDTO.getPageSize())));
    }

    public ResponseDTO<Enterapply> get(Long id) {
        return enterapplyRepository.get(id);
    }

    /**
     * Only applications still at 0 are accepted. For status 1 the shop is created from the stored
     * fields first; if createShop fails, which happens only when the name now exists, the
     * application stays at 0 and carries that message. Any other status, including null, is stored
     * without creating a shop.
     */
    public ResponseDTO<Enterapply> handle(Enterapply requestDTO) {
        Enterapply enterapply = enterapplyRepository.find(requestDTO.getId());
        if (null == enterapply || !Integer.valueOf(0).equals(enterapply.getStatus())) {
            return ResponseDTO.fail("申请不存在或已处理");
        }
        if (Integer.valueOf(1).equals(requestDTO.getStatus())) {
            ShopApplyDTO shopApplyDTO = new ShopApplyDTO();
            BeanUtils.copyProperties(enterapply, shopApplyDTO);
            ResponseDTO<ShopApplyDTO> created = shopService.createShop(shopApplyDTO);
            if (!created.isSuccess()) {
                return ResponseDTO.fail(created.getMessage());
            }
        }
        enterapply.setStatus(requestDTO.getStatus());
        return ResponseDTO.success(enterapplyRepository.save(enterapply));
    }
}
