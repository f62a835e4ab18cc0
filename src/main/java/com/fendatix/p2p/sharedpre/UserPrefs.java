package com.fendatix.p2p.sharedpre;

import android.content.Context;

import com.fendatix.lib.prefs.BasePrefs;

public class UserPrefs extends BasePrefs {

    public UserPrefs(Context context) {
        super(context, "sp_user");
    }

    /**
     * 保存用户昵称
     *
     * @param nickname 昵称
     */
    public void setNickname(String nickname) {
        putString("nickname", nickname);
    }

    /**
     * 获取用户昵称
     *
     * @return 昵称
     */
    public String getNickname() {
        return getString("nickname", "");
    }

    /**
     * 保存用户登录手机号
     *
     * @param mobile 手机号
     */
    public void setMobile(String mobile) {
        putString("mobile", mobile);
    }

    /**
     * 保存用户紧急联系人手机号
     *
     * @param emergencyMobile 紧急联系人手机号
     */
    public void setEmergencyMobile(String emergencyMobile) {
        putString("emergency_mobile", emergencyMobile);
    }

    /**
     * 获取用户登录手机号
     *
     * @return 手机号
     */
    public String getMobile() {
        return getString("mobile", "");
    }

    /**
     * 获取用户紧急联系人手机号
     *
     * @return 紧急联系人手机号
     */
    public String getEmergencyMobile() {
        return getString("emergency_mobile", "");
    }

    /**
     * 保存Token
     *
     * @param token token
     */
    public void setToken(String token) {
        putString("token", token);
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public String getToken() {
        return getString("token", "");
    }

    /**
     * 保存用户余额
     *
     * @param balance 余额
     */
    public void setBalance(String balance) {
        putString("balance", balance);
    }

    /**
     * 获取用户余额
     *
     * @return 用户余额
     */
    public String getBalance() {
        return getString("balance", "");
    }

    /**
     * 保存预留位A
     *
     * @param content 存储内容
     */
    public void setReservedUserSlotA(String content) {
        putString("", content);
    }

    /**
     * 获取预留位A
     *
     * @return 格式化的存储内容
     */
    public String getReservedUserSlotA() {
        return getString("", "");
    }

    /**
     * 保存头像header
     * @param content 存储内容
     */
    public void setHeader(String content) {
        putString("header", content);
    }

    /**
     * 获取头像header
     * @return 格式化的存储内容
     */
    public String getHeader() {
        return getString("header", "");
    }

    /**
     * 保存预留位B
     * @param content 存储内容
     */
    public void setReservedUserSlotB(String content) {
        putString("", content);
    }

    /**
     * 获取预留位B
     * @return 格式化的存储内容
     */
    public String getReservedUserSlotB() {
        return getString("", "");
    }

    /**
     * 保存msgList
     * @param content 存储内容
     */
    public void setMsgList(String content) {
        putString("msgList", content);
    }

    /**
     * 获取msgList
     * @return 格式化的存储内容
     */
    public String getMsgList() {
        return getString("msgList", "");
    }

    /**
     * 保存tsign
     * @param content 存储内容
     */
    public void setTsign(String content) {
        putString("tsign", content);
    }

    /**
     * 获取tsign
     * @return 格式化的存储内容
     */
    public String getTsign() {
        return getString("tsign", "");
    }

    /**
     * 保存rentInfo
     * @param content 存储内容
     */
    public void setRentInfo(String content) {
        putString("rentInfo", content);
    }

    /**
     * 获取rentInfo
     * @return 格式化的存储内容
     */
    public String getRentInfo() {
        return getString("rentInfo", "");
    }

    /**
     * 保存车牌号
     * @param content 存储内容
     */
    public void setCarNumber(String content) {
        putString("carnumber", content);
    }

    /**
     * 获取车牌号
     * @return 格式化的存储内容
     */
    public String getCarNumber() {
        return getString("carnumber", "");
    }

    /**
     * 保存hxCode
     * @param content 存储内容
     */
    public void setHxCode(String content) {
        putString("hxCode", content);
    }

    public String getHxCode() {
        return getString("hxCode", "");
    }

    public void clear() {
        clearAll();
    }
}
