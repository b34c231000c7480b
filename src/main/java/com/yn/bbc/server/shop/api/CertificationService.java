/*
 * Drives a shop's certificationStatus through its steps. apply copies submitted details onto the
 * shop and sets 1. handle moves a shop from 1 to 2 or 3. listPage and getCertification read the
 * result, the first filtering by status and the second joining an account view. createShop in
 * ShopService starts shops at 0.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.dao.ShopRepository;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class CertificationService {

    @Resource
    ShopRepository shopRepository;
    @Resource
    AccountService accountService;

    /**
     * copyProperties overwrites every same-named shop property, nulls included, before the status
     * is forced to 1, so a resubmission from any status returns to 1.
     */
    public ResponseDTO<Boolean> apply(CertificationApplyDTO requestDTO) {
        return shopRepository.update(requestDTO.getShopId(), shop -> {
            BeanUtils.copyProperties(requestDTO, shop);
            shop.setCertificationStatus(1);
        });
    }

    /**
     * A null certificationStatus is dropped by the example matcher, so all shops are listed.
     */
    public ResponseDTO<PageData<CertificationViewVO>> listPage(CertificationRequestDTO requestDTO) {
        Shop probe = new Shop();
        probe.setCertificationStatus(requestDTO.getCertificationStatus());
        return ResponseDTO.success(PageData.of(shopRepository.page(probe, requestDTO.getPageNo(), requestDTO.getPageSize()).map(this::toView)));
    }

    /**
     * Shop and account are looked up independently; a missing account gives null account data
     * inside a successful result.
     */
    public ResponseDTO<ShopDetailVO> getCertification(Long shopId, Long accountId) {
        return shopRepository.apply(shopId, shop -> new ShopDetailVO(shop, accountService.getByAccountId(accountId).getData()));
    }

    /**
     * Only a shop at 1 can be decided: pass true gives 2, and false or null gives 3. A missing
     * shop and any other status share one failure.
     */
    public ResponseDTO<Boolean> handle(CertificationHandleDTO requestDTO) {
        Shop shop = shopRepository.find(requestDTO.getShopId());
        if (null == shop || !Integer.valueOf(1).equals(shop.getCertificationStatus())) {
            return ResponseDTO.fail("没有待审核的认证");
        }
        shop.setCertificationStatus(Boolean.TRUE.equals(requestDTO.getPass()) ? 2 : 3);
        shopRepository.save(shop);
        return ResponseDTO.success(true);
    }

    /**
     * shopId is set by hand because copyProperties only matches same-named properties, and Shop's
     * key is named id.
     */
    private CertificationViewVO toView(Shop shop) {
        CertificationViewVO vo = new CertificationViewVO();
        BeanUtils.copyProperties(shop, vo);
        vo.setShopId(shop.getId());
        return vo;
    }
}
