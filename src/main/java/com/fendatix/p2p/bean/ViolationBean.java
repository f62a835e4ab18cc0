/*
 * Holds a violation list as parsed data, one ListBean per row, where a row is either a group
 * heading or a violation. ListBean is Parcelable so rows can be passed between components:
 * writeToParcel and the Parcel constructor move the same nine fields in the same order, and that
 * shared order is what keeps a round trip intact.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 违章记录
 */
public class ViolationBean {
    /**
     * There is no setter here, and getList returns the field itself, which stays null until
     * something fills it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条违章；列表中 type 0 的是分组标题（flag 0:车主违章 1:租客违章），type 1 的是违章内容
     */
    public static class ListBean implements Parcelable {
        /**
         * setType and setFlag are the only setters, so a row built in code (such as a heading) can
         * carry only type and flag; its other fields stay null or 0.
         */
        private int type;
        private int status;//0、1:未处理 2:已处理
        private int flag;//0:车主 1:租客
        private String car;
        private String vAdd;
        private String reason;
        private String vTime;
        private String score;
        private String money;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getCar() {
            return car;
        }

        public String getVAdd() {
            return vAdd;
        }

        public String getReason() {
            return reason;
        }

        public String getVTime() {
            return vTime;
        }

        public String getScore() {
            return score;
        }

        public String getMoney() {
            return money;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format. The Parcel constructor must read the same types
         * in exactly this sequence, or every later field shifts into the wrong one. A new field
         * goes in at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.status);
            dest.writeInt(this.flag);
            dest.writeString(this.car);
            dest.writeString(this.vAdd);
            dest.writeString(this.reason);
            dest.writeString(this.vTime);
            dest.writeString(this.score);
            dest.writeString(this.money);
        }

        public ListBean() {
        }

        /**
         * Mirrors writeToParcel field for field; readString gives back null for a string that was
         * written as null.
         */
        protected ListBean(Parcel in) {
            this.type = in.readInt();
            this.status = in.readInt();
            this.flag = in.readInt();
            this.car = in.readString();
            this.vAdd = in.readString();
            this.reason = in.readString();
            this.vTime = in.readString();
            this.score = in.readString();
            this.money = in.readString();
        }

        /**
         * Android uses this to rebuild rows from a Parcel; newArray only allocates, leaving every
         * slot null.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
