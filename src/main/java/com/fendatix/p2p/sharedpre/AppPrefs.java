package com.fendatix.p2p.sharedpre;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.lib.prefs.BasePrefs;

public class AppPrefs extends BasePrefs {

    public AppPrefs(Context context) {
        super(context, "sp_app");
    }

    /**
     * 保存是否为第一次进入
     *
     * @param firstIn 是否第一次进入
     */
    public void setFirstIn(boolean firstIn) {
        putBoolean("app_first_in", firstIn);
    }

    public boolean isFirstIn() {
        return getBoolean("app_first_in", true);
    }

    /**
     * 保存clientId
     *
     * @param clientId clientId
     */
    public void setClientId(String clientId) {
        putString("client_id", clientId);
    }

    /**
     * 获取clientId
     *
     * @return clientId
     */
    public String getClientId() {
        return getString("client_id", null);
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public String getVersionName() {
        return getString("version_name", "");
    }

    /**
     * 保存当前的版本号
     *
     * @param versionName 版本号
     */
    public void setVersionName(String versionName) {
        if (!TextUtils.isEmpty(versionName)) {
            putString("version_name", versionName);
        }
    }

    /**
     * 获取更新时间
     *
     * @return 时间
     */
    public long getUpdateNetworkTime() {
        return getLong("update_network_time", 0L);
    }

    /**
     * 保存更新时间
     *
     * @param time 时间
     */
    public void setUpdateNetworkTime(long time) {
        putLong("update_network_time", time);
    }

    /**
     * 获取本地存储的预留位
     *
     * @return 格式化的存储内容
     */
    public String getReservedAppSlot() {
        return getString("", "");
    }

    /**
     * 保存预留内容
     *
     * @param content 存储内容
     */
    public void setReservedAppSlot(String content) {
        putString("", content);
    }

    /**
     * 获取本地存储的历史搜索位
     *
     * @return 格式化的存储内容
     */
    public String getHistorySearchContent() {
        return getString("historySearchContent", "");
    }

    /**
     * 保存历史搜索内容
     *
     * @param content 存储内容
     */
    public void setHistorySearchContent(String content) {
        putString("historySearchContent", content);
    }

    /**
     * 获取预留位标志位
     *
     * @return 标志位
     */
    public String getReservedFlag() {
        return getString("", "");
    }

    /**
     * 保存预留位标志位
     *
     * @param flag 标志位
     */
    public void setReservedFlag(String flag) {
        putString("", flag);
    }
}
