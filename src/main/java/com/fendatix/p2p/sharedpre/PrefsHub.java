/*
 * Gives the rest of the app one static entry point to three preference stores: app-wide settings,
 * cookies and per-user data. Most accessors just forward to AppPrefs, CookiePrefs or UserPrefs, so
 * keys, defaults and empty-value rules live there. A few helpers add logic on top: three flags
 * count as set only for the exact string "1", and the reserved app slot can be split into two
 * parts on "-". User data can be wiped on its own without touching app settings or cookies.
 */
package com.fendatix.p2p.sharedpre;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.p2p.app.App;

import java.util.Set;

public class PrefsHub {

    private static final AppPrefs appPrefs;
    private static final CookiePrefs cookiePrefs;
    private static final UserPrefs userPrefs;

    static {
        // The stores are built once, the first time this class is used, from the application
        // context, and every method shares them.
        Context context = App.getAppContext();
        appPrefs = new AppPrefs(context);
        cookiePrefs = new CookiePrefs(context);
        userPrefs = new UserPrefs(context);
    }

    public static void clearUserPrefs() {
        // Only the user store is cleared; cookies and app settings such as first-in and version
        // survive this call.
        userPrefs.clear();
    }

    public static void setFirstIn(boolean firstIn) {
        appPrefs.setFirstIn(firstIn);
    }

    public static boolean isFirstIn() {
        return appPrefs.isFirstIn();
    }

    public static String getVersionName() {
        return appPrefs.getVersionName();
    }

    public static void setVersionName(String versionName) {
        // AppPrefs ignores a null or empty name, so the previously stored version stays.
        appPrefs.setVersionName(versionName);
    }

    public static long getUpdateNetworkTime() {
        return appPrefs.getUpdateNetworkTime();
    }

    public static void setUpdateNetworkTime(long updateNetworkTime) {
        appPrefs.setUpdateNetworkTime(updateNetworkTime);

    }

    public static void setCookies(Set<String> cookies) {
        cookiePrefs.setCookies(cookies);
    }

    public static Set<String> getCookies() {
        // This is the set MyJavaNetCookieJar reads and rewrites.
        return cookiePrefs.getCookies();
    }

    public static String getReservedAppSlot() {
        return appPrefs.getReservedAppSlot();
    }

    public static void setReservedAppSlot(String reservedAppSlot) {
        appPrefs.setReservedAppSlot(reservedAppSlot);
    }

    // 按"-"把预留位内容拆成前后两段，缺少的部分为空串
    public static String[] getReservedSlotParts() {
        String reservedSlot = getReservedAppSlot();
        String stationId = "";
        String stationName = "";
        if (!TextUtils.isEmpty(reservedSlot)) {
            // split drops trailing empty strings, so "12-" gives ["12"] and an id of "12", while
            // "-A" gives ["", "A"].
            String[] spilt = reservedSlot.split("-");
            // Exactly two parts fill both values, for example "12-North" gives "12" and "North";
            // three or more, as in "1-2-3", leave both empty.
            if (spilt.length == 2) {
                stationId = spilt[0];
                stationName = spilt[1];
            } else if (spilt.length == 1) {
                stationId = spilt[0];
            }
        }
        // The array always has two entries, neither null, with empty strings for anything missing.
        return new String[]{stationId, stationName};
    }

    public static String getHistorySearchContent() {
        return appPrefs.getHistorySearchContent();
    }

    public static void setHistorySearchContent(String historySearchContent) {
        appPrefs.setHistorySearchContent(historySearchContent);
    }

    public static boolean isReservedFlagSet() {
        // TextUtils.equals is null-safe, so a missing or empty value, "true" or "01" all read as
        // not set.
        return TextUtils.equals("1", getReservedFlag());
    }

    public static String getReservedFlag() {
        return appPrefs.getReservedFlag();
    }

    public static void setReservedFlag(String reservedFlag) {
        appPrefs.setReservedFlag(reservedFlag);
    }

    public static void setNickname(String nickname) {
        userPrefs.setNickname(nickname);
    }

    public static String getNickname() {
        return userPrefs.getNickname();
    }

    public static void setMobile(String mobile) {
        userPrefs.setMobile(mobile);
    }

    public static void setEmergencyMobile(String emergencyMobile) {
        userPrefs.setEmergencyMobile(emergencyMobile);
    }

    public static String getMobile() {
        return userPrefs.getMobile();
    }

    public static String getEmergencyMobile() {
        return userPrefs.getEmergencyMobile();
    }

    public static void setBalance(String balance) {
        userPrefs.setBalance(balance);
    }

    public static String getBalance() {
        return userPrefs.getBalance();
    }

    public static void setToken(String token) {
        // The token lives in the user store, so clearUserPrefs removes it along with the nickname,
        // mobile and the rest.
        userPrefs.setToken(token);
    }

    public static String getToken() {
        return userPrefs.getToken();
    }

    public static void setReservedUserSlotA(String reservedUserSlot) {
        userPrefs.setReservedUserSlotA(reservedUserSlot);
    }

    public static String getReservedUserSlotA() {
        return userPrefs.getReservedUserSlotA();
    }

    public static void setHeader(String header) {
        userPrefs.setHeader(header);
    }

    public static String getHeader() {
        return userPrefs.getHeader();
    }

    public static void setReservedUserSlotB(String reservedUserSlot) {
        userPrefs.setReservedUserSlotB(reservedUserSlot);
    }

    public static String getReservedUserSlotB() {
        return userPrefs.getReservedUserSlotB();
    }

    public static void setMsgList(String msgList) {
        userPrefs.setMsgList(msgList);
    }

    public static String getMsgList() {
        return userPrefs.getMsgList();
    }

    public static boolean isTsignFlagSet() {
        // Same exact-"1" rule as isReservedFlagSet.
        return TextUtils.equals("1", getTsign());
    }

    public static void setTsign(String tsign) {
        userPrefs.setTsign(tsign);
    }

    public static String getTsign() {
        return userPrefs.getTsign();
    }

    public static boolean isRentInfoFlagSet() {
        return TextUtils.equals("1", getRentInfo());
    }

    public static void setRentInfo(String rentInfo) {
        userPrefs.setRentInfo(rentInfo);
    }

    public static String getRentInfo() {
        return userPrefs.getRentInfo();
    }

    public static void setCarNumber(String carNumber) {
        userPrefs.setCarNumber(carNumber);
    }

    public static String getCarNumber() {
        return userPrefs.getCarNumber();
    }

    public static void setHxCode(String hxCode) {
        userPrefs.setHxCode(hxCode);
    }

    public static String getHxCode() {
        return userPrefs.getHxCode();
    }
}
