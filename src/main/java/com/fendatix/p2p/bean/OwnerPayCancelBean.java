/*
 * Holds one text value, chargeStr, read and written through a plain getter and setter with no
 * checks.
 */
package com.fendatix.p2p.bean;

/**
 * 车主同意取消需要支付
 */
public class OwnerPayCancelBean {
    private String chargeStr;

    public String getChargeStr() {
        return chargeStr;
    }

    public void setChargeStr(String chargeStr) {
        this.chargeStr = chargeStr;
    }
}
