/*
 * Opens the url parameter of a web call in SimpleWebActivity, titled with the title parameter and
 * started from the Activity passed to executeDo.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.fendatix.p2p.base.SimpleWebActivity;

/**
 * 打开网页协议：在新的页面中打开 h5 传入的链接
 */
public class OpenWebJsBean extends JsProtocal {
    private static final String TAG = "OpenWebJsBean";
    // filled by reflection from the url parameters of the same names
    private String url;
    private String title;

    public OpenWebJsBean(String url) {
        super(url, OpenWebJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        // An empty or null url returns false and starts nothing; the title is not checked and may
        // be null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        SimpleWebActivity.start(activity, title, url);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
