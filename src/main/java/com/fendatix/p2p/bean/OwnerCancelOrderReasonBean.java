/*
 * Data for an owner cancelling an order: the list of reasons to choose from, the penalty amount
 * with its rate text, and two flags. Only the inner reason ListBean implements Parcelable, so one
 * chosen reason can be passed to another screen.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车主取消订单：取消原因和违约金
 */
public class OwnerCancelOrderReasonBean {
    private int isWorry;//1:无忧取消
    private List<ListBean> list;
    /**
     * Amount as a double; breachScale next to it is kept as text.
     */
    private double canceBreach;//违约金
    private String breachScale;
    /**
     * Boolean flag; false when the JSON omits it.
     */
    private boolean comit;//是否直接支付

    public int getIsWorry() {
        return isWorry;
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getCanceBreach() {
        return canceBreach;
    }

    public String getBreachScale() {
        return breachScale;
    }

    public boolean isComit() {
        return comit;
    }

    /**
     * 一条取消原因
     */
    public static class ListBean implements Parcelable {
        private long id;
        private String reason;

        public long getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        /**
         * ArrayAdapter 显示的文字
         */
        @Override
        public String toString() {
            // Returns reason as is, so a null reason gives null display text.
            return reason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the long id then the reason; the Parcel constructor reads them in that same
            // order.
            dest.writeLong(this.id);
            dest.writeString(this.reason);
        }

        public ListBean() {
        }

        /**
         * Reads id before reason, matching writeToParcel.
         */
        protected ListBean(Parcel in) {
            this.id = in.readLong();
            this.reason = in.readString();
        }

        /**
         * Android uses this field to recreate a chosen reason from a Parcel.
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
