/*
 * Car position returned after a car control command, with coordinates as doubles and the address
 * as text.
 */
package com.fendatix.p2p.bean;

/**
 * 控车结果：车辆当前位置
 */
public class CarControlBean {
    private double lat;
    private double lon;
    private String address;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }
}
