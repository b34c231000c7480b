/*
 * Exposes the shop back end over HTTP under /api/shop: each handler takes request parameters, a
 * form-bound object or a JSON body and hands them to one of the injected shop, seller, account,
 * member, certification, bank, message, payment or SMS services, then returns that service's
 * result as the response body. Most handlers are one-line pass-throughs, so the rules live in the
 * services. A few add steps of their own: the phone change checks the old phone's code first, shop
 * application and creation fix the verification flag, certification applications fix their type,
 * and handling an entry application can open a balance account for the shop it names. The
 * controller keeps no state between requests beyond the injected service references.
 */
package com.yn.bbc.server.api.controller;

import com.yn.bbc.server.common.api.annotation.NotNull;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.member.api.MemberAddrService;
import com.yn.bbc.server.member.api.MemberInvoiceService;
import com.yn.bbc.server.member.api.dto.addr.AddrDTO;
import com.yn.bbc.server.member.api.entity.Invoice;
import com.yn.bbc.server.payment.api.service.BalanceService;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.SellerService;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopBank;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.shop.api.vo.loginresult.ShopLoginResultVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;
import com.yn.bbc.server.thirdparty.api.SmsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 商铺
 */
@Api(value = "shop", tags = "商铺API")
@Controller
@RequestMapping(value = "/api/shop")
public class ShopController {

    /**
     * Serves the shop endpoints, and handleEnterapply uses it to find a shop by name after an
     * application is handled.
     */
    @Autowired
    ShopService shopService;

    /**
     * Backs the entry-application endpoints: apply, page listing, single lookup and handling.
     */
    @Autowired
    EnterapplyService enterapplyService;

    /**
     * Used by the most endpoints: login, seller creation, SMS sending and checking by account,
     * phone, email and name updates, password changes and recovery, and operator management.
     */
    @Autowired
    AccountService accountService;
    /**
     * Receives every certification request, including the person and company applications whose
     * type this controller sets.
     */
    @Autowired
    CertificationService certificationService;
    /**
     * Covers both the ResponseDTO-wrapped bank endpoints and the two default-bank endpoints that
     * return bare values.
     */
    @Autowired
    ShopBankService shopBankService;
    /**
     * Every message endpoint goes to this service, whether it lists, sends, reads or removes.
     */
    @Autowired
    ShopMessageService shopMessageService;

    /**
     * Serves the seller list, delete and detail lookups, while seller creation goes through
     * accountService instead.
     */
    @Autowired
    SellerService sellerService;

    @Resource
    SmsService smsService;
    /**
     * Used only by handleEnterapply, to open an account for a shop once its application has been
     * handled.
     */
    @Resource
    BalanceService balanceService;
    


    /**
     * The only login endpoint that is a POST; account and password arrive as plain request
     * parameters, and the result is returned as a bare VO rather than wrapped in ResponseDTO.
     */
    @ApiOperation(value = "登录",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "account",value = "账号",dataType = "string",required = true),
            @ApiImplicitParam(name = "password",value = "密码",dataType = "string",required = true)
    })
    @RequestMapping(method = RequestMethod.POST,value = "/login")
    @ResponseBody
    public ShopLoginResultVO login(String account, String password){
        // Credential checking and building the login result are left entirely to the account
        // service.
        return accountService.shopLogin(account,password);
    }

    /**
     * 商铺员工创建
     */
    @ApiOperation(value = "员工创建",notes = "")
    @RequestMapping(method = RequestMethod.GET,value = "/seller/save")
    @ResponseBody
    public Long saveSeller(@ModelAttribute SellerInfoVO vo){
        // The @ModelAttribute binds query parameters onto SellerInfoVO fields by name; the new
        // seller's id comes back as a bare Long.
        return accountService.saveSeller(vo);
    }

    /**
     * The Swagger entry marks shopId as required, but that is only documentation; an unannotated
     * Long is bound as null when the parameter is absent, and null is passed on as is.
     */
    @ApiOperation(value = "员工信息列表-店铺内全部员工",notes = "")
    @ApiImplicitParam(name = "shopId",value = "商铺ID",dataType = "long",required = true)
    @RequestMapping(method = RequestMethod.GET,value = "/seller/list")
    @ResponseBody
    public List<SellerInfoVO> listSeller(Long shopId){
        // Returns the service's list directly, with no ResponseDTO wrapper.
        return sellerService.listSellerByShopId(shopId);
    }

    /**
     * Both ids go to the service, so removal is scoped to the given shop as well as the given
     * seller.
     */
    @ApiOperation(value = "员工删除",notes = "删除员工")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sellerId",value = "员工账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name = "shopId",value = "商铺ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/seller/delete")
    @ResponseBody
    public Boolean deleteSeller(Long sellerId,Long shopId){
        // The Boolean from the service is the whole response body.
        return sellerService.removeShopSeller(sellerId,shopId);
    }

    /**
     * Looks the seller up within one shop, then strips part of the result before returning it.
     */
    @ApiOperation(value = "员工信息查询",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sellerId",value = "员工账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name = "shopId",value = "商铺ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/seller/detail")
    @ResponseBody
    public SellerInfoVO detailSeller(Long sellerId,Long shopId){
        SellerInfoVO vo = sellerService.getShopSeller(sellerId,shopId);
        // The shops property is cleared, so this response never carries the seller's shop list
        // even if the service filled it.
        vo.setShops(null);
        return vo;
    }

    /**
     * Finds a seller by phone alone, with no shop id, unlike the detail endpoint above.
     */
    @ApiOperation(value = "员工信息查询-根据手机号码",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "phone",value = "手机号码",dataType = "string",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/seller/get_by_phone")
    @ResponseBody
    public SellerInfoVO detailSellerByMobile(String phone){
        return sellerService.getSellerByMobile(phone);
    }

    /**
     * One of two Java overloads named sendVerificationCode; this one works from an account id, and
     * Spring tells them apart by URL, not by signature.
     */
    @ApiOperation(value = "验证码发送，用账号ID方式发送",notes = "")
    @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true)
    @RequestMapping(method = RequestMethod.GET,value = "account/send_verification_code_by_accountid")
    @ResponseBody
    public ResponseDTO<Boolean> sendVerificationCode(Long accountId){
        // Same service call as /smsSendByAccountId further down.
        return accountService.smsSendByAccountId(accountId);
    }

    /**
     * This overload sends to a raw phone number through the SMS service directly, and returns a
     * ResponseDTO<String> instead of a Boolean one.
     */
    @ApiOperation(value = "验证码发送",notes = "")
    @ApiImplicitParam(name="phone",value = "手机号",dataType = "string",required = true)
    @RequestMapping(method = RequestMethod.GET,value = "account/send_verification_code")
    @ResponseBody
    public ResponseDTO<String> sendVerificationCode(String phone){
        // Same call as /verificationCodeSend further down.
        return smsService.verificationCodeSend(phone);
    }

    /**
     * Changing the phone is a two-step check: the code sent to the account's current phone must
     * pass before the new phone and its code go to updateMobile.
     */
    @ApiOperation(value = "账号手机修改",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="newCode",value = "新手机验证码",dataType = "string",required = true),
            @ApiImplicitParam(name="oldCode",value = "旧手机验证码",dataType = "string",required = true),
            @ApiImplicitParam(name="phone",value = "新手机号",dataType = "string",required = true),
    })
    @RequestMapping(method = RequestMethod.GET,value = "account/save_phone")
    @ResponseBody
    public ResponseDTO<Boolean> updateAccountMobile2(Long accountId, String newCode, String oldCode, String phone){
        // Checks oldCode against the account, not against a phone number.
        ResponseDTO<Boolean> checkResult = accountService.checkSms(accountId,oldCode);
        // Only a response whose data is exactly Boolean.TRUE continues. A null response, null data
        // or FALSE stops here, and checkResult is returned unchanged, so a null checkResult gives
        // a null body and FALSE passes the service's own message back.
        if (null == checkResult || !Boolean.TRUE.equals(checkResult.getData())) {
            return checkResult;
        }
        // Runs only after the old code passed; newCode is handed to updateMobile along with the
        // new phone, and this controller does not check it itself.
        return accountService.updateMobile(accountId,phone,newCode);
    }

    /**
     * Takes the fields as separate query parameters, where /changePassword further down binds a
     * ChangPasswordDTO directly; both end in the same service call.
     */
    @ApiOperation(value = "账号密码修改",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="code",value = "手机验证码",dataType = "string",required = true),
            @ApiImplicitParam(name="password",value = "密码",dataType = "string",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "account/save_password")
    @ResponseBody
    public ResponseDTO<Boolean> changePassword2(Long accountId, String code, String password){
        // Builds the DTO field by field from the three query parameters, and leaves every other
        // field at its default.
        ChangPasswordDTO requestDTO = new ChangPasswordDTO();
        requestDTO.setVerificationCode(code);
        requestDTO.setNewPassWord(password);
        requestDTO.setAccountId(accountId);
        return accountService.changePassWord(requestDTO);
    }


    /**
     * defAddr is optional; when it is absent, null is passed through, and the service decides how
     * to filter.
     */
    @ApiOperation(value = "地址列表查询",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="defAddr",value = "是否默认地址",dataType = "boolean",required = false)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/addr/list")
    @ResponseBody
    public ResponseDTO<List<AddrDTO>> listAddr(Long accountId, Boolean defAddr) {
        // memberAddrService is declared below these handlers; field injection completes before any
        // request reaches them, so the order of declaration does not matter.
        return memberAddrService.listAddr(accountId,defAddr);
    }
    /**
     * A GET whose query parameters are bound onto AddrDTO fields; the service's ResponseDTO,
     * carrying a Long, is returned.
     */
    @ApiOperation(value = "地址保存",notes = "")
    @RequestMapping(method = RequestMethod.GET,value = "/addr/add")
    @ResponseBody
    public ResponseDTO<Long> addAddr(@ModelAttribute AddrDTO addrDTO) {
        return memberAddrService.addAddr(addrDTO);
    }
    /**
     * The account id goes along with the address id, so the service can scope the delete to that
     * account.
     */
    @ApiOperation(value = "地址删除",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="addrId",value = "地址ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/addr/delete")
    @ResponseBody
    public ResponseDTO<Boolean> delAddr(Long accountId, Long addrId) {
        return memberAddrService.delAddr(accountId, addrId);
    }
    /**
     * Passes both ids, and leaves it to the service to decide which of the account's addresses is
     * the default.
     */
    @ApiOperation(value = "地址设置默认",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="addrId",value = "地址ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/addr/def")
    @ResponseBody
    public ResponseDTO<Boolean> setAddrDef(Long accountId, Long addrId) {
        return memberAddrService.setDef(accountId, addrId);
    }

    /**
     * Used by the four /addr endpoints above.
     */
    @Autowired
    private MemberAddrService memberAddrService;
    /**
     * Used by the four /invoice endpoints below, which follow the same list, add, delete and
     * set-default pattern as the address endpoints.
     */
    @Autowired
    private MemberInvoiceService memberInvoiceService;

    /**
     * As with addresses, defInvoice is optional and passed on as null when absent.
     */
    @ApiOperation(value = "发票列表查询",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="defInvoice",value = "是否默认发票",dataType = "boolean",required = false)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/invoice/list")
    @ResponseBody
    public ResponseDTO<List<Invoice>> listInvoice(Long accountId, Boolean defInvoice) {
        // The service result is returned as is.
        return memberInvoiceService.listInvoice(accountId,defInvoice);
    }
    /**
     * Query parameters are bound straight onto the Invoice entity, with no separate DTO.
     */
    @ApiOperation(value = "发票保存",notes = "")
    @RequestMapping(method = RequestMethod.GET,value = "/invoice/add")
    @ResponseBody
    public ResponseDTO<Long> addInvoice(@ModelAttribute Invoice invoice) {
        return memberInvoiceService.addInvoice(invoice);
    }
    /**
     * Scoped by account id and invoice id together.
     */
    @ApiOperation(value = "发票删除",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="invoiceId",value = "发票ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/invoice/delete")
    @ResponseBody
    public ResponseDTO<Boolean> delInvoice(Long accountId, Long invoiceId) {
        return memberInvoiceService.delInvoice(accountId, invoiceId);
    }
    /**
     * Marks one invoice as the default for the account, through the service.
     */
    @ApiOperation(value = "发票设置默认",notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name="accountId",value = "账号ID",dataType = "long",required = true),
            @ApiImplicitParam(name="invoiceId",value = "发票ID",dataType = "long",required = true)
    })
    @RequestMapping(method = RequestMethod.GET,value = "/invoice/def")
    @ResponseBody
    public ResponseDTO<Boolean> setInvoiceDef(Long accountId, Long invoiceId) {
        return memberInvoiceService.setDef(accountId, invoiceId);
    }

    /**
     * Submits a shop entry application through enterapplyService, as opposed to /createShop, which
     * goes to shopService.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyShopByCode")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> applyShopByCode(ShopApplyDTO shopApplyDTO) {
        //需要审核验证
        shopApplyDTO.setIsNeedVerification(true);
        // Because the flag is set just above, any value the client sent for it is overwritten
        // before the application reaches the service.
        return enterapplyService.apply(shopApplyDTO);
    }

    /**
     * Filter and paging fields are bound from query parameters onto the request DTO.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listEnterapplyPage")
    @ResponseBody
    public ResponseDTO<PageData<Enterapply>> listEnterapplyPage(EnterapplyRequestDTO requestDTO) {
        return enterapplyService.listPage(requestDTO);
    }

    /**
     * Looks up one entry application by id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> getEnterapply(@PathParam("id") Long id) {
        return enterapplyService.get(id);
    }

    /**
     * After an application is handled, a balance account may be opened for the shop it names.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/handleEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> handleEnterapply(Enterapply requestDTO) {
        // The handle result both drives the account step below and becomes the response.
        ResponseDTO<Enterapply> result = enterapplyService.handle(requestDTO);
        // All three of result, data and shopName must be non-null; if any is missing, the account
        // step is skipped and the result is returned as is.
        if (null != result && null != result.getData() && null != result.getData().getShopName()) {
            // The shop is found by the name on the handled application, so the account goes to
            // whichever shop the service returns for that name.
            ResponseDTO<Shop> shopDto = shopService.getByShopName(result.getData().getShopName());
            // If the lookup returns no response or no shop, no account is opened, and the handle
            // result is still returned.
            if (null != shopDto && null != shopDto.getData()) {
                // The return value is ignored, so whatever establishAccount reports never changes
                // this endpoint's response.
                balanceService.establishAccount(shopDto.getData().getId());

            }

        }
        // The same handle result is returned in every path through this method.
        return result;
    }

    /**
     * Creates a shop through shopService directly instead of going through an application.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/createShop")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO) {
        //禁用店铺申请审核验证
        shopApplyDTO.setIsNeedVerification(false);
        // The flag is forced to false just above, so any client value is overwritten, the opposite
        // of /applyShopByCode.
        return shopService.createShop(shopApplyDTO);
    }


    /**
     * The Shop entity is bound from query parameters and passed whole to the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/closeShop")
    @ResponseBody
    public ResponseDTO<Integer> closeShop(Shop shop) {
        // The Integer in the response comes from the service unchanged.
        return shopService.closeShop(shop);
    }

    /**
     * Paged list of shop view objects, filtered by the bound ShopRequestDTO.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listShopPageView")
    @ResponseBody
    public ResponseDTO<PageData<ShopViewVO>> listShopPageView(ShopRequestDTO requestDTO) {
        return shopService.listPageView(requestDTO);
    }

    /**
     * Returns the summary view of one shop; /getShopDetailVO below returns the detailed one.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopViewVO")
    @ResponseBody
    public ResponseDTO<ShopViewVO> getShopViewVO(@NotNull @PathParam("shopId") Long shopId) {
        return shopService.getShopViewVO(shopId);
    }

    /**
     * Same shop id input as /getShopViewVO, but a different service method and result type.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopDetailVO")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getShopDetailVO(@PathParam("shopId") Long shopId) {
        return shopService.getShopDetailVO(shopId);
    }


    /**
     * Besides /login, the only POST here; the edit data comes as a JSON request body, not as query
     * parameters.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.POST, value = "/updateShopBase")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopBase(@RequestBody ShopEditVO shopEditVO) {
        return shopService.updateBase(shopEditVO);
    }

    /**
     * Takes the logo data inside a ShopRequestDTO bound from query parameters.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateShopLogo")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        return shopService.updateShopLogo(requestDTO);
    }


    /**
     * Renames a shop; the new name and the id go to the service as separate arguments.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateShopName")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopName(@NotNull @PathParam("shopId") Long shopId, @NotNull @PathParam("shopName") String shopName) {
        return shopService.updateShopName(shopId, shopName);
    }

    /**
     * The OAuth login DTO is bound from query parameters and returned in the service's response.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/oauthLogin")
    @ResponseBody
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO) {
        return accountService.oauthLogin(oauthLoginDTO);
    }


    /**
     * Builds the account's index data through the account service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopAccountIndex")
    @ResponseBody
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(@NotNull @PathParam("accountId") Long accountId) {
        return accountService.getShopAccountIndex(accountId);
    }


    /**
     * Binds ChangPasswordDTO straight from the request, where /account/save_password assembles one
     * from three parameters.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/changePassword")
    @ResponseBody
    public ResponseDTO<Boolean> changePassword(ChangPasswordDTO requestDTO) {
        return accountService.changePassWord(requestDTO);
    }

    /**
     * Both the reset and its send step go to the account service with the same DTO type.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/resetPassWord")
    @ResponseBody
    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO) {
        return accountService.resetPassWord(requestDTO);
    }

    /**
     * 重置密码发送
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/resetPassWordSend")
    @ResponseBody
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO) {
        // The response carries a ResetPassWordDTO back from the service.
        return accountService.resetPassWordSend(requestDTO);
    }

    /**
     * Sending and checking are separate requests; this controller holds nothing between them, so
     * the services must link the two steps.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByMobileSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO) {
        // Returns the FindPasswordDTO the service produces.
        return accountService.findPswByMobileSend(findPasswordDTO);
    }

    /**
     * The check step for mobile-based password recovery.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByMobile")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO) {
        // Returns the service's response as is.
        return accountService.findPswByMobile(findPasswordDTO);
    }

    /**
     * The email-based recovery has the same send-then-check shape as the mobile one.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByEmailSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO) {
        // Delegates the email send step.
        return accountService.findPswByEmailSend(findPasswordDTO);
    }

    /**
     * The email check takes its four inputs as separate strings, where the mobile check takes a
     * DTO.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByEmailCheck")
    @ResponseBody
    public ResponseDTO<Boolean> findPswByEmailCheck(@NotNull @PathParam("account") String account, @NotNull @PathParam("email") String email, @NotNull @PathParam("time") String time, @NotNull @PathParam("key") String key) {
        // All four values go to the service in the order account, email, time, key.
        return accountService.findPswByEmailCheck(account, email, time, key);
    }

    /**
     * Paged account listing, filtered by the bound request DTO.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listAccountPage")
    @ResponseBody
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO) {
        return accountService.listAccountPage(requestDTO);
    }

    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountMobile")
    @ResponseBody
    public ResponseDTO<Boolean> updateAccountMobile(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("mobile") String mobile,@NotNull @PathParam("verificationCode") String verificationCode) {
        // Same service call as the second step of updateAccountMobile2.
        return accountService.updateMobile(accountId,mobile,verificationCode);
    }

    /**
     * The new email goes straight to the service with the account id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountEmail")
    @ResponseBody
    ResponseDTO<Boolean> updateAccountEmail(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("email") String email) {
        // Whatever the service reports is returned as the response.
        return accountService.updateEmail(accountId,email);
    }

    /**
     * Renames the account through the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountName")
    @ResponseBody
    public ResponseDTO<Boolean> updateAccountName(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("name") String name) {
        return accountService.updateName(accountId,name);
    }

    /**
     * Same service call as /account/send_verification_code_by_accountid, at a different path.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/smsSendByAccountId")
    @ResponseBody
    public ResponseDTO<Boolean> smsSendByAccountId(@PathParam("accountId") Long accountId) {

        // The result is returned unchanged.
        return accountService.smsSendByAccountId(accountId);
    }

    /**
     * Same check as the first step of updateAccountMobile2, exposed on its own.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/checkSmsByAccount")
    @ResponseBody
    ResponseDTO<Boolean> checkSmsByAccount(@PathParam("accountId") Long accountId, @PathParam("verificationCode") String verificationCode) {
        // Returns the service's check result directly.
        return accountService.checkSms(accountId,verificationCode);
    }

    /**
     * Paged list of certification view objects.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listCertificationPage")
    @ResponseBody
    public ResponseDTO<PageData<CertificationViewVO>> listCertificationPage(CertificationRequestDTO requestDTO) {
        return certificationService.listPage(requestDTO);
    }

    /**
     * The person and company endpoints differ only in the type they set before calling apply.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyPersonCertification")
    @ResponseBody
    public ResponseDTO<Boolean> applyPersonCertification(CertificationApplyDTO requestDTO) {
        // Overwrites any certification type sent by the client.
        requestDTO.setCertificationType(CertificationTypeEnum.person);
        // Shared service call with the company endpoint.
        return certificationService.apply(requestDTO);
    }

    /**
     * Company counterpart of /applyPersonCertification.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyCompanyCertification")
    @ResponseBody
    public ResponseDTO<Boolean> applyCompanyCertification(CertificationApplyDTO requestDTO) {
        // Forces the company type whatever the request said.
        requestDTO.setCertificationType(CertificationTypeEnum.company);
        // Same apply call as the person endpoint.
        return certificationService.apply(requestDTO);
    }

    /**
     * Takes both a shop id and an account id; the service returns a ShopDetailVO.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getCertification")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getCertification(@PathParam("shopId") Long shopId, @PathParam("accountId") Long accountId) {
        // Returns the service's response as is.
        return certificationService.getCertification(shopId, accountId);
    }

    /**
     * The handle DTO is bound from query parameters and passed on whole.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/handleCertification")
    @ResponseBody
    public ResponseDTO<Boolean> handleCertification(CertificationHandleDTO requestDTO) {
        return certificationService.handle(requestDTO);
    }


    /**
     * Lists every bank record the service finds for the shop.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listBankByShopId")
    @ResponseBody
    public ResponseDTO<List<ShopBank>> listBankByShopId(@PathParam("shopId") Long shopId) {
        return shopBankService.listByShopId(shopId);
    }

    /**
     * Bank data bound from query parameters goes to the service's by-code save.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/saveBankByCode")
    @ResponseBody
    public ResponseDTO<Boolean> saveBankByCode(ShopBank bank) {
        return shopBankService.saveByCode(bank);
    }


    /**
     * Fetches a single bank record by its own id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getBank")
    @ResponseBody
    public ResponseDTO<ShopBank> getBank(@PathParam("id") Long id) {
        return shopBankService.get(id);
    }

    /**
     * The added record comes back inside the response.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/addBank")
    @ResponseBody
    public ResponseDTO<ShopBank> addBank(ShopBank bank) {
        return shopBankService.add(bank);
    }

    /**
     * Updates a bank record through the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateBank")
    @ResponseBody
    public ResponseDTO<Boolean> updateBank(ShopBank bank) {
        return shopBankService.update(bank);
    }

    /**
     * Removes a bank record by id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeBank")
    @ResponseBody
    public ResponseDTO<Boolean> removeBank(@PathParam("id") Long id) {
        return shopBankService.remove(id);
    }

    /**
     * Returns a bare Boolean instead of a ResponseDTO, like /getDefaultBank below.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/setDefaultBank")
    @ResponseBody
    public Boolean setDefaultBank(Long id) {
        return shopBankService.setDefaultBank(id);
    }

    /**
     * Returns the default bank entity directly, with no wrapper.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getDefaultBank")
    @ResponseBody
    public ShopBank getDefaultBank(Long shopId) {
        return shopBankService.getDefaultBank(shopId);
    }


    /**
     * Operators are listed as AccountViewVO records for the shop.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listOperatorByShopId")
    @ResponseBody
    public ResponseDTO<List<AccountViewVO>> listOperatorByShopId(@NotNull @PathParam("shopId") Long shopId) {
        return accountService.listByShopId(shopId);
    }


    /**
     * Looks up one operator by account id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getOperator")
    @ResponseBody
    public ResponseDTO<AccountViewVO> getOperator(@NotNull @PathParam("accountId") Long accountId) {
        return accountService.getByAccountId(accountId);
    }

    /**
     * The OperatorDTO is bound from query parameters.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/addOperator")
    @ResponseBody
    public ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO) {
        return accountService.addOperator(requestDTO);
    }

    /**
     * Updates an operator using the same DTO type as add.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateOperator")
    @ResponseBody
    public ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO) {
        return accountService.updateOperator(requestDTO);
    }

    /**
     * Both ids go to removeOperator in the order accountId, opertorId.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeOperator")
    @ResponseBody
    public ResponseDTO<Boolean> removeOperator(@PathParam("accountId") Long accountId, @PathParam("opertorId") Long opertorId) {
        return accountService.removeOperator(accountId, opertorId);
    }

    /**
     * Paged message listing across the request's filters.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listMessagePage")
    @ResponseBody
    public ResponseDTO<PageData<ShopMessageViewVO>> listMessagePage(ShopMessageRequestDTO requestDTO) {
        return shopMessageService.listPage(requestDTO);
    }

    /**
     * The same request DTO as /listMessagePage, but routed to the by-shop listing.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listMessagePageByShopId")
    @ResponseBody
    ResponseDTO<PageData<ShopMessageViewVO>> listMessagePageByShopId(ShopMessageRequestDTO requestDTO) {
        return shopMessageService.listPageByShopId(requestDTO);
    }

    /**
     * The ShopMessage is bound from query parameters and sent by shop names through the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/sendMsgByShopNames")
    @ResponseBody
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage) {
        return shopMessageService.sendMsgByShopNames(shopMessage);
    }

    /**
     * Fetches one message by id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getMessage")
    @ResponseBody
    public ResponseDTO<ShopMessage> getMessage(@PathParam("id") Long id) {
        return shopMessageService.get(id);
    }

    /**
     * Marks the message read through the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/readMessage")
    @ResponseBody
    public ResponseDTO<Boolean> readMessage(@PathParam("id") Long id) {

        return shopMessageService.read(id);
    }

    /**
     * Deletes the message through the service.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeMessage")
    @ResponseBody
    public ResponseDTO<Boolean> removeMessage(@PathParam("id") Long id) {

        return shopMessageService.remove(id);
    }

    /**
     * Same smsService call as /account/send_verification_code, under a different path.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/verificationCodeSend")
    @ResponseBody
    public ResponseDTO<String> verificationCodeSend(@PathParam("mobile") String mobile) {
        return smsService.verificationCodeSend(mobile);
    }

    /**
     * Checks a code against a mobile number, where /checkSmsByAccount checks it against an account
     * id.
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/checkSms")
    @ResponseBody
    public ResponseDTO<Boolean> checkSms(@PathParam("mobile") String mobile, @PathParam("verificationCode") String verificationCode) {

        return smsService.checkSms(mobile, verificationCode);
    }
}
