/*
 * Carries a charging snapshot between Android components as a Parcelable: a battery value, two
 * time strings and an integer status. writeToParcel and the Parcel constructor move the four
 * fields in the same order: double, String, String, int.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电状态，百分比，所需时间
 */
public class ChargeStatusBean implements Parcelable {

    /**
     * The battery value is a double while both time values are Strings, so formatting or parsing
     * them is left to whoever reads this bean.
     */
    private double cssEvBattery;
    private String chargTime;
    private String chargNeedTime;
    /**
     * The status is a raw int with no mapping to named states here. Any value set is carried
     * through unchanged.
     */
    private int chargStatus;

    public double getCssEvBattery() {
        return cssEvBattery;
    }

    public void setCssEvBattery(double cssEvBattery) {
        this.cssEvBattery = cssEvBattery;
    }

    public String getChargTime() {
        return chargTime;
    }

    public void setChargTime(String chargTime) {
        this.chargTime = chargTime;
    }

    public String getChargNeedTime() {
        return chargNeedTime;
    }

    public void setChargNeedTime(String chargNeedTime) {
        this.chargNeedTime = chargNeedTime;
    }

    public int getChargStatus() {
        return chargStatus;
    }

    public void setChargStatus(int chargStatus) {
        this.chargStatus = chargStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.cssEvBattery);
        dest.writeString(this.chargTime);
        dest.writeString(this.chargNeedTime);
        dest.writeInt(this.chargStatus);
    }

    public ChargeStatusBean() {
    }

    protected ChargeStatusBean(Parcel in) {
        this.cssEvBattery = in.readDouble();
        this.chargTime = in.readString();
        this.chargNeedTime = in.readString();
        // Read last, matching the final writeInt in writeToParcel.
        this.chargStatus = in.readInt();
    }

    public static final Parcelable.Creator<ChargeStatusBean> CREATOR = new Parcelable.Creator<ChargeStatusBean>() {
        @Override
        public ChargeStatusBean createFromParcel(Parcel source) {
            return new ChargeStatusBean(source);
        }

        @Override
        public ChargeStatusBean[] newArray(int size) {
            return new ChargeStatusBean[size];
        }
    };
}
