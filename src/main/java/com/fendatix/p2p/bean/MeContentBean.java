/*
 * User profile shown on the personal page. The outer bean only wraps result; the inner ResultBean
 * implements Parcelable so the profile can move between screens, and its three setters let
 * nickName, detailAdd and isRealNameAuth be changed on the held instance without a new request.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心用户信息
 */
public class MeContentBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        /**
         * Every field is a string, balance included, so it is shown as received with no number
         * parsing.
         */
        private String nickName;
        private String mobile;
        private String header;
        private String balance;
        // "省,市,区"
        private String area;
        private String detailAdd;
        // 实名认证状态 "0".."3"
        private String isRealNameAuth;

        public String getNickName() {
            return nickName;
        }

        /**
         * The only way to change the nickname after loading; other fields without setters stay as
         * loaded.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeader() {
            return header;
        }

        public String getBalance() {
            return balance;
        }

        public String getArea() {
            return area;
        }

        public String getDetailAdd() {
            return detailAdd;
        }

        /**
         * Replaces the detailed address; area has no setter and keeps its loaded value.
         */
        public void setDetailAdd(String detailAdd) {
            this.detailAdd = detailAdd;
        }

        public String getIsRealNameAuth() {
            return isRealNameAuth;
        }

        /**
         * Expects one of the same string codes as the loaded value; nothing here checks the range.
         */
        public void setIsRealNameAuth(String isRealNameAuth) {
            this.isRealNameAuth = isRealNameAuth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings written in fixed order; the Parcel constructor reads them back in the
            // same order, so both must change together.
            dest.writeString(this.nickName);
            dest.writeString(this.mobile);
            dest.writeString(this.header);
            dest.writeString(this.balance);
            dest.writeString(this.area);
            dest.writeString(this.detailAdd);
            dest.writeString(this.isRealNameAuth);
        }

        public ResultBean() {
        }

        /**
         * Restores the seven strings in the order writeToParcel wrote them.
         */
        protected ResultBean(Parcel in) {
            this.nickName = in.readString();
            this.mobile = in.readString();
            this.header = in.readString();
            this.balance = in.readString();
            this.area = in.readString();
            this.detailAdd = in.readString();
            this.isRealNameAuth = in.readString();
        }

        /**
         * Android finds this field by name when unparcelling ResultBean.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
