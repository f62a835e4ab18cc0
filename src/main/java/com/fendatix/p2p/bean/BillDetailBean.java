/*
 * One row of the account detail list; all three values stay strings, including the amount.
 */
package com.fendatix.p2p.bean;

/**
 * 账户明细的一条记录
 */
public class BillDetailBean {
    private String title;
    private String csrAddTime;
    private String money;

    public String getTitle() {
        return title;
    }

    public String getCsrAddTime() {
        return csrAddTime;
    }

    public String getMoney() {
        return money;
    }
}
