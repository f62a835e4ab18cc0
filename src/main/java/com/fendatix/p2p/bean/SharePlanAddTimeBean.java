/*
 * Holds one shared-plan time entry as two strings, a period and a week list, with value equality,
 * a shallow clone and Parcel support. equals and hashCode both use only period and week, so two
 * entries with the same text behave as the same key in sets and maps.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class SharePlanAddTimeBean implements Parcelable, Cloneable {
    //06:13:00
    private String period;
    //1,2,3,4,5,6,7
    private String week;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SharePlanAddTimeBean that = (SharePlanAddTimeBean) o;

        // TextUtils.equals treats two nulls as equal, so two fresh instances compare equal.
        // hashCode agrees with this because Arrays.hashCode also accepts null elements.
        return TextUtils.equals(period, that.period)
                && TextUtils.equals(week, that.week);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{period, week});
    }

    @Override
    public SharePlanAddTimeBean clone() {
        try {
            // Object.clone copies both String references. Strings are immutable, so the copy can
            // be changed through its setters without touching the original. The class implements
            // Cloneable, so the catch path does not arise for it.
            return (SharePlanAddTimeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.period);
        dest.writeString(this.week);
    }

    public SharePlanAddTimeBean() {
    }

    protected SharePlanAddTimeBean(Parcel in) {
        this.period = in.readString();
        this.week = in.readString();
    }

    public static final String SPLIT_STR = " 至 ";

    public static final Parcelable.Creator<SharePlanAddTimeBean> CREATOR = new Parcelable.Creator<SharePlanAddTimeBean>() {
        @Override
        public SharePlanAddTimeBean createFromParcel(Parcel source) {
            return new SharePlanAddTimeBean(source);
        }

        @Override
        public SharePlanAddTimeBean[] newArray(int size) {
            return new SharePlanAddTimeBean[size];
        }
    };
}
