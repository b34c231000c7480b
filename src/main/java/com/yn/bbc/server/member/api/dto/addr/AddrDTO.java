/*
 * A persisted address row for an account, with an id generated on save; defAddr is the flag that
 * setDef rewrites.
 */
package com.yn.bbc.server.member.api.dto.addr;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class AddrDTO {

    @Id
    @GeneratedValue
    private Long id;
    private Long accountId;
    private String name;
    private String mobile;
    private String address;
    private Boolean defAddr;
}
