/*
 * Wraps a single balance string so it can be passed between Android components as a Parcelable.
 * The string is written and read unparsed, so a null balance stays null after the round trip.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {
    /**
     * Kept as a String rather than a number, so callers do any parsing or formatting themselves.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
    }

    public BalanceBean() {
    }

    /**
     * Reads back the one string written by writeToParcel.
     */
    protected BalanceBean(Parcel in) {
        this.balance = in.readString();
    }

    public static final Parcelable.Creator<BalanceBean> CREATOR = new Parcelable.Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel source) {
            return new BalanceBean(source);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            return new BalanceBean[size];
        }
    };
}
