/*
 * Shop lifecycle and views. createShop makes a shop and its owner account, which reference each
 * other, so the shop is saved twice. closeShop and the update methods change single fields through
 * ShopRepository.update. The read methods map shops to view objects, and getShopDetailVO also
 * joins the owner's account view through AccountService.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;
import com.yn.bbc.server.shop.dao.ShopRepository;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ShopService {

    @Resource
    ShopRepository shopRepository;
    @Resource
    AccountService accountService;

    /**
     * The name check repeats EnterapplyService's so that handle is covered as well. The first save
     * supplies the shop id, which is written into the DTO so copyProperties hands it to the new
     * seller account. The account id returned is then stored on the shop by a second save. Status
     * starts at 1 and certification at 0.
     */
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO) {
        if (shopRepository.existsByShopName(shopApplyDTO.getShopName())) {
            return ResponseDTO.fail("店铺名称已存在");
        }
        Shop shop = new Shop();
        shop.setShopName(shopApplyDTO.getShopName());
        shop.setStatus(1);
        shop.setCertificationStatus(0);
        shopApplyDTO.setShopId(shopRepository.save(shop).getId());
        SellerInfoVO owner = new SellerInfoVO();
        BeanUtils.copyProperties(shopApplyDTO, owner);
        shop.setAccountId(accountService.saveSeller(owner));
        shopApplyDTO.setAccountId(shopRepository.save(shop).getAccountId());
        return ResponseDTO.success(shopApplyDTO);
    }

    public ResponseDTO<Shop> getByShopName(String shopName) {
        return shopRepository.findFirstByShopName(shopName).map(ResponseDTO::success).orElse(ResponseDTO.fail("店铺不存在"));
    }

    /**
     * Always a success result: 1 when the shop existed and was set to status 0, 0 when the id is
     * unknown.
     */
    public ResponseDTO<Integer> closeShop(Shop shop) {
        return ResponseDTO.success(shopRepository.update(shop.getId(), closed -> closed.setStatus(0)).isSuccess() ? 1 : 0);
    }

    /**
     * A null shopName lists all shops; the default example matcher compares names exactly, not by
     * substring.
     */
    public ResponseDTO<PageData<ShopViewVO>> listPageView(ShopRequestDTO requestDTO) {
        Shop probe = new Shop();
        probe.setShopName(requestDTO.getShopName());
        return ResponseDTO.success(PageData.of(shopRepository.page(probe, requestDTO.getPageNo(), requestDTO.getPageSize()).map(this::toView)));
    }

    public ResponseDTO<ShopViewVO> getShopViewVO(Long shopId) {
        return shopRepository.apply(shopId, this::toView);
    }

    public ResponseDTO<ShopDetailVO> getShopDetailVO(Long shopId) {
        return shopRepository.apply(shopId, shop -> new ShopDetailVO(shop, accountService.getByAccountId(shop.getAccountId()).getData()));
    }

    /**
     * Only the description is changed, whatever else shopEditVO carries.
     */
    public ResponseDTO<Boolean> updateBase(ShopEditVO shopEditVO) {
        return shopRepository.update(shopEditVO.getId(), shop -> shop.setDescription(shopEditVO.getDescription()));
    }

    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        return shopRepository.update(requestDTO.getShopId(), shop -> shop.setLogo(requestDTO.getLogo()));
    }

    public ResponseDTO<Boolean> updateShopName(Long shopId, String shopName) {
        // Any shop holding the name blocks the change, including the shop itself, so renaming to
        // the current name fails.
        return shopRepository.existsByShopName(shopName) ? ResponseDTO.fail("店铺名称已存在") : shopRepository.update(shopId, shop -> shop.setShopName(shopName));
    }

    private ShopViewVO toView(Shop shop) {
        ShopViewVO vo = new ShopViewVO();
        BeanUtils.copyProperties(shop, vo);
        return vo;
    }
}
