/*
 * Outcome of a platform ruling on a dispute, with reasons, amount, evidence images, status and
 * result text.
 */
package com.fendatix.p2p.bean;

/**
 * 平台判定结果
 */
public class PlatformDealBean {
    private String header;
    private String reason;
    private String otherReason;
    private String money;
    // 图片地址，逗号分隔
    private String imgArray;
    private int status;//2:等待判定
    /**
     * Result text of the ruling.
     */
    private String result;
    private String addTime;

    public String getHeader() {
        return header;
    }

    public String getReason() {
        return reason;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public String getMoney() {
        return money;
    }

    public String getImgArray() {
        return imgArray;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getAddTime() {
        return addTime;
    }
}
