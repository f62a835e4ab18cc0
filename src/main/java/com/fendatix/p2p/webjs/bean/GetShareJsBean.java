/*
 * Carries the url, userid, title and desc parameters of a share call from a web page. The
 * constructor hands the call url and this class to JsProtocal, and executeDo only logs, so the
 * values are left to be read through the getters.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;

import com.fendatix.lib.util.LogUtils;

/**
 * 分享协议：h5 传入分享的链接、标题和描述，由页面弹出分享框
 */
public class GetShareJsBean extends JsProtocal {
    private static final String TAG = "GetShareJsBean";
    // filled by reflection from the url parameters of the same names
    private String url;
    private String userid;
    private String title;
    private String desc;

    public GetShareJsBean(String url) {
        super(url, GetShareJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        LogUtils.logInfo(TAG, new Object[]{"executeDo()"});
        // True even when every field is still null.
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
