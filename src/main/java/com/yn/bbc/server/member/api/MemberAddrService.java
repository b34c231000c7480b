/*
 * Manages an account's saved addresses through AddrRepository. listAddr queries by example, whose
 * default matcher drops null properties, so a null accountId or defAddr is left out of the filter.
 * delAddr and setDef first run owned, which yields null for an address of another account, making
 * the repository helper fail with its not-found message.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.dto.addr.AddrDTO;
import com.yn.bbc.server.member.dao.AddrRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;

@Service
public class MemberAddrService {

    @Resource
    AddrRepository addrRepository;

    public ResponseDTO<List<AddrDTO>> listAddr(Long accountId, Boolean defAddr) {
        AddrDTO probe = new AddrDTO();
        probe.setAccountId(accountId);
        probe.setDefAddr(defAddr);
        return ResponseDTO.success(addrRepository.findAll(Example.of(probe)));
    }

    public ResponseDTO<Long> addAddr(AddrDTO addrDTO) {
        return ResponseDTO.success(addrRepository.save(addrDTO).getId());
    }

    public ResponseDTO<Boolean> delAddr(Long accountId, Long addrId) {
        return addrRepository.remove(owned(accountId, addrId));
    }

    public ResponseDTO<Boolean> setDef(Long accountId, Long addrId) {
        return addrRepository.apply(owned(accountId, addrId), def -> {
            List<AddrDTO> addrs = addrRepository.findByAccountId(accountId);
            // Rewrites every address of the account; with ids 5, 7 and 9 and addrId 7 the flags
            // become false, true and false.
            addrs.forEach(addr -> addr.setDefAddr(addr.getId().equals(addrId)));
            return !addrRepository.saveAll(addrs).isEmpty();
        });
    }

    private Long owned(Long accountId, Long addrId) {
        return null == addrRepository.findFirstByIdAndAccountId(addrId, accountId) ? null : addrId;
    }
}
