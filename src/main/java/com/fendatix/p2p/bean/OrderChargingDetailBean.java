/*
 * Holds the live price breakdown of an order: a planned period given by start and end strings with
 * a duration and amount, a time-out period given the same way, and a separate kilomMoney amount.
 * It has only accessors and computes no totals. It is not Parcelable.
 */
package com.fendatix.p2p.bean;

/**
 * Class desc: 订单详情中对应的实时价格详情
 */

public class OrderChargingDetailBean {

    private String planStartTime;
    private String planEndTime;
    /**
     * Durations and amounts are doubles stored exactly as set; no unit or rounding is applied in
     * this class.
     */
    private double planDuration;
    private double planMoney;
    /**
     * timeOutStar, spelled as it stands, pairs with timeOutEnd. Both are kept as unparsed strings,
     * so their format is whatever the data source supplies.
     */
    private String timeOutStar;
    private String timeOutEnd;
    private double timeOutDuration;
    private double timeOutMoney;
    /**
     * Stands alone, with no matching time or duration fields, unlike the plan and time-out
     * amounts.
     */
    private double kilomMoney;

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public double getPlanDuration() {
        return planDuration;
    }

    public void setPlanDuration(double planDuration) {
        this.planDuration = planDuration;
    }

    public double getPlanMoney() {
        return planMoney;
    }

    public void setPlanMoney(double planMoney) {
        this.planMoney = planMoney;
    }

    public String getTimeOutStar() {
        return timeOutStar;
    }

    public void setTimeOutStar(String timeOutStar) {
        this.timeOutStar = timeOutStar;
    }

    public String getTimeOutEnd() {
        return timeOutEnd;
    }

    public void setTimeOutEnd(String timeOutEnd) {
        this.timeOutEnd = timeOutEnd;
    }

    public double getTimeOutDuration() {
        return timeOutDuration;
    }

    public void setTimeOutDuration(double timeOutDuration) {
        this.timeOutDuration = timeOutDuration;
    }

    public double getTimeOutMoney() {
        return timeOutMoney;
    }

    public void setTimeOutMoney(double timeOutMoney) {
        this.timeOutMoney = timeOutMoney;
    }

    public double getKilomMoney() {
        return kilomMoney;
    }

    public void setKilomMoney(double kilomMoney) {
        this.kilomMoney = kilomMoney;
    }
}
