/*
 * Wraps a list of invite-history entries, each carrying a registration date, user name, hidden
 * phone and phone string. Only the nested entry class is Parcelable, and the Parcel imports serve
 * it alone. A list of entries can be parcelled, but the wrapper itself cannot.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InviteHistoryBean {


    /**
     * Null until setList is called. The getter hands back the same list reference, so changes made
     * by a caller show up in this wrapper.
     */
    private List<ListInviteHistoryBean> list;

    public List<ListInviteHistoryBean> getList() {
        return list;
    }

    public void setList(List<ListInviteHistoryBean> list) {
        this.list = list;
    }

    public static class ListInviteHistoryBean implements Parcelable {

        private String registeredDate;
        private String userName;
        /**
         * phoneHidden and phone are stored independently; nothing here derives one from the other.
         */
        private String phoneHidden;
        private String phone;

        public String getRegisteredDate() {
            return registeredDate;
        }

        public void setRegisteredDate(String registeredDate) {
            this.registeredDate = registeredDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhoneHidden() {
            return phoneHidden;
        }

        public void setPhoneHidden(String phoneHidden) {
            this.phoneHidden = phoneHidden;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The order registeredDate, userName, phoneHidden, phone must match the Parcel constructor
         * below field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.registeredDate);
            dest.writeString(this.userName);
            dest.writeString(this.phoneHidden);
            dest.writeString(this.phone);
        }

        public ListInviteHistoryBean() {
        }

        protected ListInviteHistoryBean(Parcel in) {
            this.registeredDate = in.readString();
            this.userName = in.readString();
            this.phoneHidden = in.readString();
            this.phone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Qualified as Parcelable.Creator because the class is nested. Framework calls such as
         * Parcel.createTypedArrayList need this field to rebuild entries.
         */
        public static final Parcelable.Creator<ListInviteHistoryBean> CREATOR = new Parcelable.Creator<ListInviteHistoryBean>() {
            @Override
            public ListInviteHistoryBean createFromParcel(Parcel source) {
                return new ListInviteHistoryBean(source);
            }

            @Override
            public ListInviteHistoryBean[] newArray(int size) {
                return new ListInviteHistoryBean[size];
            }
        };
    }
}
