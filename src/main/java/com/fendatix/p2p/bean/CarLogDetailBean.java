/*
 * Holds one trip-detail record as flat fields so it can be passed between Android components as a
 * Parcelable. The four start and end coordinates are doubles. Every other value, including
 * mileage, minutes and times, is kept as a String exactly as set, so any arithmetic or date
 * parsing is left to callers. writeToParcel and the Parcel constructor must keep the same sequence
 * of twenty-one fields, and CREATOR rebuilds instances from that sequence.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 趟本地详情 实体
 */
public class CarLogDetailBean implements Parcelable {
    private String tbdStatus;

    private String tbdElec;

    private double tbdStartLat;//开始地点纬度

    private double tbdStartLon;//开始地点经度

    /**
     * The end pair is declared longitude first, the reverse of the start pair. The Parcel order
     * follows this declaration, so the two end values are written and read as longitude then
     * latitude.
     */
    private double tbdEndLon;//结束地点经度

    private double tbdEndLat;//结束地点纬度

    /**
     * Kept alongside tbdStartMileage and tbdEndMileage as independent Strings. Nothing here checks
     * that it equals their difference.
     */
    private String tbdMileage;//行驶这趟共多少里程

    private String tbdStartElec;

    private String tbdCarbon;

    /**
     * The id is a String, unlike the long ids in CarInfoSubmitBean, so it is compared with equals
     * rather than ==.
     */
    private String tbdId;

    private String tbdStartMileage;

    private String tbdEndTime;//结束时间

    private String tbdEndElec;

    private String tbdRemark;

    private String tbdCar;

    private String tbdUpdateTime;//更新时间

    private String tbdRank;

    /**
     * tbdMinute is a String like the times, so durations and timestamps are not checked against
     * each other here.
     */
    private String tbdMinute;//行驶了多少分钟

    private String tbdStartTime;//开始时间

    private String tbdEndMileage;//结束时对应的里程

    private String tbdAddTime;//趟的添加时间

    public String getTbdStatus() {
        return tbdStatus;
    }

    public void setTbdStatus(String tbdStatus) {
        this.tbdStatus = tbdStatus;
    }

    public String getTbdElec() {
        return tbdElec;
    }

    public void setTbdElec(String tbdElec) {
        this.tbdElec = tbdElec;
    }

    public double getTbdStartLat() {
        return tbdStartLat;
    }

    public void setTbdStartLat(double tbdStartLat) {
        this.tbdStartLat = tbdStartLat;
    }

    public double getTbdStartLon() {
        return tbdStartLon;
    }

    public void setTbdStartLon(double tbdStartLon) {
        this.tbdStartLon = tbdStartLon;
    }

    public double getTbdEndLon() {
        return tbdEndLon;
    }

    public void setTbdEndLon(double tbdEndLon) {
        this.tbdEndLon = tbdEndLon;
    }

    public double getTbdEndLat() {
        return tbdEndLat;
    }

    public void setTbdEndLat(double tbdEndLat) {
        this.tbdEndLat = tbdEndLat;
    }

    public String getTbdMileage() {
        return tbdMileage;
    }

    public void setTbdMileage(String tbdMileage) {
        this.tbdMileage = tbdMileage;
    }

    public String getTbdStartElec() {
        return tbdStartElec;
    }

    public void setTbdStartElec(String tbdStartElec) {
        this.tbdStartElec = tbdStartElec;
    }

    public String getTbdCarbon() {
        return tbdCarbon;
    }

    public void setTbdCarbon(String tbdCarbon) {
        this.tbdCarbon = tbdCarbon;
    }

    public String getTbdId() {
        return tbdId;
    }

    public void setTbdId(String tbdId) {
        this.tbdId = tbdId;
    }

    public String getTbdStartMileage() {
        return tbdStartMileage;
    }

    public void setTbdStartMileage(String tbdStartMileage) {
        this.tbdStartMileage = tbdStartMileage;
    }

    public String getTbdEndTime() {
        return tbdEndTime;
    }

    public void setTbdEndTime(String tbdEndTime) {
        this.tbdEndTime = tbdEndTime;
    }

    public String getTbdEndElec() {
        return tbdEndElec;
    }

    public void setTbdEndElec(String tbdEndElec) {
        this.tbdEndElec = tbdEndElec;
    }

    public String getTbdRemark() {
        return tbdRemark;
    }

    public void setTbdRemark(String tbdRemark) {
        this.tbdRemark = tbdRemark;
    }

    public String getTbdCar() {
        return tbdCar;
    }

    public void setTbdCar(String tbdCar) {
        this.tbdCar = tbdCar;
    }

    public String getTbdUpdateTime() {
        return tbdUpdateTime;
    }

    public void setTbdUpdateTime(String tbdUpdateTime) {
        this.tbdUpdateTime = tbdUpdateTime;
    }

    public String getTbdRank() {
        return tbdRank;
    }

    public void setTbdRank(String tbdRank) {
        this.tbdRank = tbdRank;
    }

    public String getTbdMinute() {
        return tbdMinute;
    }

    public void setTbdMinute(String tbdMinute) {
        this.tbdMinute = tbdMinute;
    }

    public String getTbdStartTime() {
        return tbdStartTime;
    }

    public void setTbdStartTime(String tbdStartTime) {
        this.tbdStartTime = tbdStartTime;
    }

    public String getTbdEndMileage() {
        return tbdEndMileage;
    }

    public void setTbdEndMileage(String tbdEndMileage) {
        this.tbdEndMileage = tbdEndMileage;
    }

    public String getTbdAddTime() {
        return tbdAddTime;
    }

    public void setTbdAddTime(String tbdAddTime) {
        this.tbdAddTime = tbdAddTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is positional. The Parcel constructor reads the same twenty-one values back
        // in this order, with the four doubles at positions three to six.
        dest.writeString(this.tbdStatus);
        dest.writeString(this.tbdElec);
        dest.writeDouble(this.tbdStartLat);
        dest.writeDouble(this.tbdStartLon);
        // End longitude goes before end latitude, mirroring the field declarations and the
        // matching read in the constructor.
        dest.writeDouble(this.tbdEndLon);
        dest.writeDouble(this.tbdEndLat);
        dest.writeString(this.tbdMileage);
        dest.writeString(this.tbdStartElec);
        dest.writeString(this.tbdCarbon);
        dest.writeString(this.tbdId);
        dest.writeString(this.tbdStartMileage);
        dest.writeString(this.tbdEndTime);
        dest.writeString(this.tbdEndElec);
        dest.writeString(this.tbdRemark);
        dest.writeString(this.tbdCar);
        dest.writeString(this.tbdUpdateTime);
        dest.writeString(this.tbdRank);
        dest.writeString(this.tbdMinute);
        dest.writeString(this.tbdStartTime);
        dest.writeString(this.tbdEndMileage);
        dest.writeString(this.tbdAddTime);
    }

    /**
     * Leaves the coordinates at 0.0 and every String null until setters fill them.
     */
    public CarLogDetailBean() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it. A mismatch here is not caught because
     * both neighbours share a type. For example, swapping the two end-coordinate reads would
     * exchange end latitude and longitude.
     */
    protected CarLogDetailBean(Parcel in) {
        this.tbdStatus = in.readString();
        this.tbdElec = in.readString();
        this.tbdStartLat = in.readDouble();
        this.tbdStartLon = in.readDouble();
        this.tbdEndLon = in.readDouble();
        this.tbdEndLat = in.readDouble();
        this.tbdMileage = in.readString();
        this.tbdStartElec = in.readString();
        this.tbdCarbon = in.readString();
        this.tbdId = in.readString();
        this.tbdStartMileage = in.readString();
        this.tbdEndTime = in.readString();
        this.tbdEndElec = in.readString();
        this.tbdRemark = in.readString();
        this.tbdCar = in.readString();
        this.tbdUpdateTime = in.readString();
        this.tbdRank = in.readString();
        this.tbdMinute = in.readString();
        this.tbdStartTime = in.readString();
        this.tbdEndMileage = in.readString();
        this.tbdAddTime = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<CarLogDetailBean> CREATOR = new Parcelable.Creator<CarLogDetailBean>() {
        @Override
        public CarLogDetailBean createFromParcel(Parcel source) {
            return new CarLogDetailBean(source);
        }

        @Override
        public CarLogDetailBean[] newArray(int size) {
            return new CarLogDetailBean[size];
        }
    };
}
