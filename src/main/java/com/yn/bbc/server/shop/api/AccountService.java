/*
 * Shop account operations: login, seller saving, SMS-verified mobile and password changes, emailed
 * reset links, open-id binding, listings and operator sub-accounts. Existence checks mostly go
 * through the BaseRepository helpers, and the SMS steps tied to an account resolve its stored
 * mobile through mobileOf, so a missing account reaches SmsService with a null mobile. ShopService
 * is injected lazily because ShopService injects this service too, and the lazy proxy breaks that
 * cycle.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.entity.Account;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.loginresult.ShopLoginResultVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;
import com.yn.bbc.server.shop.dao.AccountRepository;
import com.yn.bbc.server.thirdparty.api.SmsService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class AccountService {

    @Resource
    AccountRepository accountRepository;
    @Resource
    @Lazy
    ShopService shopService;
    @Resource
    MailSender mailSender;
    @Resource
    SmsService smsService;

    /**
     * A null account, a null password and a non-matching pair all give the same failure, with null
     * id, name and shop id.
     */
    public ShopLoginResultVO shopLogin(String account, String password) {
        Account found = match(account, password);
        return null == found ? new ShopLoginResultVO(false, "账号或密码错误", null, null, null)
                : new ShopLoginResultVO(true, null, found.getId(), found.getName(), found.getShopId());
    }

    /**
     * A null id creates a new Account, and an unknown id returns null without saving. A null
     * password is filled from the stored one first, because copyProperties copies nulls too and
     * would otherwise blank the stored password.
     */
    public Long saveSeller(SellerInfoVO vo) {
        Account account = null == vo.getId() ? new Account() : accountRepository.find(vo.getId());
        if (null == account) {
            return null;
        }
        if (null == vo.getPassword()) {
            vo.setPassword(account.getPassword());
        }
        BeanUtils.copyProperties(vo, account);
        return accountRepository.save(account).getId();
    }

    public ResponseDTO<Boolean> smsSendByAccountId(Long accountId) {
        return send(accountRepository.find(accountId), true);
    }

    /**
     * The code is checked against the account's stored mobile, not one from the caller;
     * ShopBankService uses this with a shop's owner account.
     */
    public ResponseDTO<Boolean> checkSms(Long accountId, String verificationCode) {
        return smsService.checkSms(mobileOf(accountRepository.find(accountId)), verificationCode);
    }

    /**
     * The code is checked against the new number. A failed check is returned unchanged, and an
     * unknown account still fails inside update after a passing check.
     */
    public ResponseDTO<Boolean> updateMobile(Long accountId, String mobile, String verificationCode) {
        ResponseDTO<Boolean> checkResult = smsService.checkSms(mobile, verificationCode);
        return checkResult.isSuccess() ? accountRepository.update(accountId, account -> account.setMobile(mobile)) : checkResult;
    }

    public ResponseDTO<Boolean> changePassWord(ChangPasswordDTO requestDTO) {
        return savePassword(accountRepository.find(requestDTO.getAccountId()), requestDTO.getVerificationCode(), requestDTO.getNewPassWord(), true);
    }

    public ResponseDTO<Boolean> updateEmail(Long accountId, String email) {
        return accountRepository.update(accountId, account -> account.setEmail(email));
    }

    public ResponseDTO<Boolean> updateName(Long accountId, String name) {
        return accountRepository.update(accountId, account -> account.setName(name));
    }

    /**
     * Two-step reset by login name: this sends a code to the account's mobile, then resetPassWord
     * checks it and stores the new password, echoing the request on success.
     */
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO) {
        return send(accountRepository.findFirstByAccount(requestDTO.getAccount()), requestDTO);
    }

    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO) {
        return savePassword(accountRepository.findFirstByAccount(requestDTO.getAccount()), requestDTO.getVerificationCode(), requestDTO.getNewPassWord(), requestDTO);
    }

    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO requestDTO) {
        return send(accountRepository.findFirstByMobile(requestDTO.getMobile()), requestDTO);
    }

    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO requestDTO) {
        return savePassword(accountRepository.findFirstByMobile(requestDTO.getMobile()), requestDTO.getVerificationCode(), requestDTO.getNewPassWord(), requestDTO);
    }

    /**
     * A missing account, a missing stored email and a mismatch all share one message; the link
     * carries the send time and a key over it.
     */
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO requestDTO) {
        Account account = accountRepository.findFirstByAccount(requestDTO.getAccount());
        if (null == account || null == account.getEmail() || !account.getEmail().equals(requestDTO.getEmail())) {
            return ResponseDTO.fail("账号与邮箱不符");
        }
        String time = String.valueOf(System.currentTimeMillis());
        SimpleMailMessage message = new SimpleMailMessage();
        message.setTo(account.getEmail());
        message.setText("/api/shop/findPswByEmailCheck?account=" + account.getAccount() + "&email=" + account.getEmail()
                + "&time=" + time + "&key=" + key(account, account.getEmail(), time));
        mailSender.send(message);
        return ResponseDTO.success(requestDTO);
    }

    /**
     * The key is recomputed from the stored account with the link's email and time, so an edited
     * link or a password changed since sending fails. Links live 24*60*60*1000 = 86,400,000 ms. A
     * mismatch returns success with false, and a matching key with a non-numeric time throws
     * NumberFormatException.
     */
    public ResponseDTO<Boolean> findPswByEmailCheck(String account, String email, String time, String key) {
        Account found = accountRepository.findFirstByAccount(account);
        return ResponseDTO.success(null != found && key(found, email, time).equals(key)
                && System.currentTimeMillis() - Long.parseLong(time) < 24 * 60 * 60 * 1000L);
    }

    /**
     * An existing open-id binding logs in directly. Otherwise the credentials are checked and the
     * open id is bound to that account; a null open id stores null, clearing an earlier binding.
     * The password is blanked in the returned DTO.
     */
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO) {
        Account account = null == oauthLoginDTO.getOpenId() ? null : accountRepository.findFirstByOpenId(oauthLoginDTO.getOpenId());
        if (null == account) {
            account = match(oauthLoginDTO.getAccount(), oauthLoginDTO.getPassword());
            if (null == account) {
                return ResponseDTO.fail("账号或密码错误");
            }
            account.setOpenId(oauthLoginDTO.getOpenId());
            accountRepository.save(account);
        }
        oauthLoginDTO.setAccountId(account.getId());
        oauthLoginDTO.setShopId(account.getShopId());
        oauthLoginDTO.setPassword(null);
        return ResponseDTO.success(oauthLoginDTO);
    }

    /**
     * A missing shop gives null shop data while the overall result still succeeds.
     */
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(Long accountId) {
        return accountRepository.apply(accountId, account -> new ShopAccountIndexVO(toView(account), shopService.getShopViewVO(account.getShopId()).getData()));
    }

    /**
     * copyProperties fills the probe from same-named request fields, and the example ignores
     * nulls, so only supplied fields filter.
     */
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO) {
        Account probe = new Account();
        BeanUtils.copyProperties(requestDTO, probe);
        return ResponseDTO.success(PageData.of(accountRepository.page(probe, requestDTO.getPageNo(), requestDTO.getPageSize()).map(this::toView)));
    }

    public ResponseDTO<List<AccountViewVO>> listByShopId(Long shopId) {
        return ResponseDTO.success(accountRepository.findByShopId(shopId).stream().map(this::toView).toList());
    }

    public ResponseDTO<AccountViewVO> getByAccountId(Long accountId) {
        return accountRepository.apply(accountId, this::toView);
    }

    /**
     * The request's accountId is the parent; the operator inherits its shop and records parentId,
     * which removeOperator checks.
     */
    public ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO) {
        return accountRepository.apply(requestDTO.getAccountId(), parent -> {
            Account operator = new Account();
            BeanUtils.copyProperties(requestDTO, operator);
            operator.setShopId(parent.getShopId());
            operator.setParentId(parent.getId());
            accountRepository.save(operator);
            return true;
        });
    }

    /**
     * A null password keeps the stored one; name and mobile are always overwritten, even with
     * null.
     */
    public ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO) {
        return accountRepository.update(requestDTO.getOperatorId(), operator -> {
            operator.setName(requestDTO.getName());
            operator.setMobile(requestDTO.getMobile());
            if (null != requestDTO.getPassword()) {
                operator.setPassword(requestDTO.getPassword());
            }
        });
    }

    /**
     * Removes only when parentId equals accountId; otherwise the null id makes remove fail as not
     * found. A null accountId throws once the operator exists.
     */
    public ResponseDTO<Boolean> removeOperator(Long accountId, Long opertorId) {
        Account operator = accountRepository.find(opertorId);
        return accountRepository.remove(null == operator || !accountId.equals(operator.getParentId()) ? null : opertorId);
    }

    private Account match(String account, String password) {
        return null == account || null == password ? null : accountRepository.findFirstByAccountAndPassword(account, password);
    }

    private AccountViewVO toView(Account account) {
        AccountViewVO vo = new AccountViewVO();
        BeanUtils.copyProperties(account, vo);
        return vo;
    }

    private String mobileOf(Account account) {
        return null == account ? null : account.getMobile();
    }

    /**
     * Maps SmsService's String result onto the caller's type: data on success, the SMS message on
     * failure.
     */
    private <T> ResponseDTO<T> send(Account account, T data) {
        ResponseDTO<String> sent = smsService.verificationCodeSend(mobileOf(account));
        return sent.isSuccess() ? ResponseDTO.success(data) : ResponseDTO.fail(sent.getMessage());
    }

    /**
     * The SMS check runs before any write; a missing account and a wrong code give the same
     * message.
     */
    private <T> ResponseDTO<T> savePassword(Account account, String verificationCode, String newPassWord, T data) {
        if (!smsService.checkSms(mobileOf(account), verificationCode).isSuccess()) {
            return ResponseDTO.fail("账号或验证码错误");
        }
        account.setPassword(newPassWord);
        accountRepository.save(account);
        return ResponseDTO.success(data);
    }

    /**
     * Hex MD5 of account, email, time and current password concatenated, so a password change
     * invalidates earlier links.
     */
    private String key(Account account, String email, String time) {
        return DigestUtils.md5DigestAsHex((account.getAccount() + email + time + account.getPassword()).getBytes(StandardCharsets.UTF_8));
    }
}
