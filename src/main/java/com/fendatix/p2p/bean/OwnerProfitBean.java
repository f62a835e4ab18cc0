/*
 * Owner earnings: the all-time total, this month's total and this month's orders, each order with
 * its car, time span, earning and creation time.
 */
package com.fendatix.p2p.bean;

import java.util.List;

/**
 * 车主收益：总收益、当月收益和当月订单
 */
public class OwnerProfitBean {
    private double allEarn;
    private double monthEarn;
    private List<ListBean> list;

    public double getAllEarn() {
        return allEarn;
    }

    public double getMonthEarn() {
        return monthEarn;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一笔订单的收益
     */
    public static class ListBean {
        private long id;
        private String carNo;
        private String startTime;
        private String endTime;
        /**
         * Earnings of one order as a double; the totals above are doubles too.
         */
        private double orderEarn;
        private String addTime;//yyyy-MM-dd HH:mm:ss

        public long getId() {
            return id;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getOrderEarn() {
            return orderEarn;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
