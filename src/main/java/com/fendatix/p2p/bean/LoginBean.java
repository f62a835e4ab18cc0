/*
 * Holds the logged-in user's seven string fields and moves them between memory and PrefsHub
 * storage. saveUserInfoToSP stores all seven after login, updateUserInfoToSP overwrites only the
 * four profile fields from a MeContentBean.ResultBean, and loadUserInfo rebuilds a fresh bean from
 * whatever is stored. The bean is also Parcelable, with writeToParcel and the Parcel constructor
 * sharing one field order.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.p2p.sharedpre.PrefsHub;

/**
 * Class desc: 登录信息的数据bean
 */

public class LoginBean implements Parcelable {

    private String balance;
    private String nickName;
    /**
     * Persisted in PrefsHub's ReservedUserSlotA slot rather than a slot named after it; the save
     * and load methods both depend on using that same slot.
     */
    private String csmId;
    private String token;
    private String header;
    private String mobile;
    private String hxCode;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCsmId() {
        return csmId;
    }

    public void setCsmId(String csmId) {
        this.csmId = csmId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHxCode() {
        return hxCode;
    }

    public void setHxCode(String hxCode) {
        this.hxCode = hxCode;
    }

    public LoginBean() {
    }

    /**
     * 把用户数据存储到sharepreference中
     *
     * @param bean 用户信息
     */
    public static void saveUserInfoToSP(LoginBean bean) {
        PrefsHub.setNickname(bean.getNickName());
        PrefsHub.setToken(bean.getToken());
        PrefsHub.setMobile(bean.getMobile());
        PrefsHub.setHeader(bean.getHeader());
        //预留存储用户id
        PrefsHub.setReservedUserSlotA(bean.getCsmId());
        PrefsHub.setBalance(bean.getBalance());
        //存储hxCode
        PrefsHub.setHxCode(bean.getHxCode());
    }

    /**
     * 把用户信息更新的数据存储到SharedPreference中
     */

    public static void updateUserInfoToSP(MeContentBean.ResultBean bean) {
        PrefsHub.setNickname(bean.getNickName());
        PrefsHub.setMobile(bean.getMobile());
        PrefsHub.setHeader(bean.getHeader());
        PrefsHub.setBalance(bean.getBalance());
    }

    /**
     * loginbean 获取用户信息
     *
     * @return 登录用户信息
     */
    public static LoginBean loadUserInfo() {
        String nickname = PrefsHub.getNickname();
        String mobile = PrefsHub.getMobile();
        String token = PrefsHub.getToken();
        String balance = PrefsHub.getBalance();
        String csmId = PrefsHub.getReservedUserSlotA();
        String header = PrefsHub.getHeader();
        String hxCode = PrefsHub.getHxCode();
        LoginBean bean = new LoginBean();
        bean.setNickName(nickname);
        bean.setMobile(mobile);
        bean.setToken(token);
        bean.setBalance(balance);
        bean.setCsmId(csmId);
        bean.setHeader(header);
        bean.setHxCode(hxCode);
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes balance, nickName, csmId, token, header, mobile and hxCode in that order, which the
     * Parcel constructor below reads back unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeString(this.nickName);
        dest.writeString(this.csmId);
        dest.writeString(this.token);
        dest.writeString(this.header);
        dest.writeString(this.mobile);
        dest.writeString(this.hxCode);
    }

    protected LoginBean(Parcel in) {
        this.balance = in.readString();
        this.nickName = in.readString();
        this.csmId = in.readString();
        this.token = in.readString();
        this.header = in.readString();
        this.mobile = in.readString();
        this.hxCode = in.readString();
    }

    /**
     * The field must keep the name CREATOR and stay public static final for Android to unparcel
     * LoginBean.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
