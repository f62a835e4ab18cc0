/*
 * Holds an owner's car-sharing summary (a message count, total and previous-day earnings, and a
 * line-state code) and moves it through an Android Parcel. writeToParcel and the Parcel
 * constructor both handle the four fields in the order msgCount, allEarn, yesterdayEarn,
 * lineState, with int, double, double, int calls, and must stay in step.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车主分享车辆提示
 */
public class OwnerPpCarShareBean implements Parcelable {
    /**
     * 车机未配置或车机失联
     */
    public static final int LINE_STATE_OFFLINE = 0;
    /**
     * 挂载/卸载中
     */
    public static final int LINE_STATE_ONLINE = 1;
    /**
     * 上架
     */
    public static final int LINE_STATE_2 = 2;
    /**
     * 已启动
     */
    public static final int LINE_STATE_3 = 3;
    /**
     * 停止
     */
    public static final int LINE_STATE_4 = 4;

    public static final int LINE_STATE_5 = 5;

    private int msgCount;
    private double allEarn;
    private double yesterdayEarn;
    /**
     * The LINE_STATE_* constants give codes 0 to 5 for this field, but setLineState accepts any
     * int and nothing checks the range. A fresh instance starts at 0, which equals
     * LINE_STATE_OFFLINE.
     */
    private int lineState;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public double getAllEarn() {
        return allEarn;
    }

    public void setAllEarn(double allEarn) {
        this.allEarn = allEarn;
    }

    public double getYesterdayEarn() {
        return yesterdayEarn;
    }

    public void setYesterdayEarn(double yesterdayEarn) {
        this.yesterdayEarn = yesterdayEarn;
    }

    public int getLineState() {
        return lineState;
    }

    public void setLineState(int lineState) {
        this.lineState = lineState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgCount);
        dest.writeDouble(this.allEarn);
        dest.writeDouble(this.yesterdayEarn);
        dest.writeInt(this.lineState);
    }

    /**
     * Must be declared alongside the Parcel constructor, since declaring any constructor removes
     * the implicit default one; all counts and earnings start at 0.
     */
    public OwnerPpCarShareBean() {
    }

    protected OwnerPpCarShareBean(Parcel in) {
        this.msgCount = in.readInt();
        this.allEarn = in.readDouble();
        this.yesterdayEarn = in.readDouble();
        this.lineState = in.readInt();
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild instances, so it
     * must keep that name and those modifiers.
     */
    public static final Creator<OwnerPpCarShareBean> CREATOR = new Creator<OwnerPpCarShareBean>() {
        @Override
        public OwnerPpCarShareBean createFromParcel(Parcel source) {
            return new OwnerPpCarShareBean(source);
        }

        @Override
        public OwnerPpCarShareBean[] newArray(int size) {
            return new OwnerPpCarShareBean[size];
        }
    };
}
