/*
 * The two certification kinds; Shop stores them by ordinal, so keep this order.
 */
package com.yn.bbc.server.shop.api.enums;

public enum CertificationTypeEnum {
    person, company
}
