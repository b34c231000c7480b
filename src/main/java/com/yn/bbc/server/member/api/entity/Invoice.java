/*
 * A persisted invoice header for an account, with a title and tax number; the id is generated on
 * save, and setDef maintains defInvoice.
 */
package com.yn.bbc.server.member.api.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Invoice {

    @Id
    @GeneratedValue
    private Long id;
    private Long accountId;
    private String title;
    private String taxNo;
    private Boolean defInvoice;
}
