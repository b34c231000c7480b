package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.dto.addr.AddrDTO;
import com.yn.bbc.server.member.dao.AddrRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;

@Service
public class MemberAddrService {

    @Autowired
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
        return addrRepository.remove(null == addrRepository.findFirstByIdAndAccountId(addrId, accountId) ? null : addrId);
    }

    public ResponseDTO<Boolean> setDef(Long accountId, Long addrId) {
        if (null == addrRepository.findFirstByIdAndAccountId(addrId, accountId)) {
            return ResponseDTO.fail("地址不存在");
        }
        List<AddrDTO> addrs = addrRepository.findByAccountId(accountId);
        addrs.forEach(addr -> addr.setDefAddr(addr.getId().equals(addrId)));
        addrRepository.saveAll(addrs);
        return ResponseDTO.success(true);
    }
}
