/*
 * Navigation protocol bean whose only parameter is backRefresh, filled by the base class's
 * reflective parser. Its executeDo only logs and returns true.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;

import com.fendatix.lib.util.LogUtils;

/**
 * 导航协议，用于本地界面打开时跳转
 */
public class NavigateToJsBean extends JsProtocal {
    private static final String TAG = "NavigateToJsBean";
    /**
     * 从新界面返回时是否需要刷新上一个界面
     */
    public static final String TYPE_REFRESH = "1";
    public static final String TYPE_NOT_REFRESH = "0";

    public NavigateToJsBean(String url) {
        super(url, NavigateToJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        LogUtils.logInfo(TAG, new Object[]{"executeDo()"});
        return true;
    }

    public String getBackRefresh() {
        return backRefresh;
    }

    public void setBackRefresh(String backRefresh) {
        this.backRefresh = backRefresh;
    }

    /**
     * Must keep no initializer, because subclass initializers run after the super constructor has
     * filled this field by reflection and would reset it.
     */
    private String backRefresh; // 返回页面时是否需要刷新
}
