/*
 * Result of a top-up order request: the charge string sits inside result, the tips text beside it.
 */
package com.fendatix.p2p.bean;

/**
 * 充值下单结果：支付宝支付串和失败提示
 */
public class DepositBean {
    private ResultBean result;
    private String tips;

    public ResultBean getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public static class ResultBean {
        private String chargeStr;

        public String getChargeStr() {
            return chargeStr;
        }
    }
}
