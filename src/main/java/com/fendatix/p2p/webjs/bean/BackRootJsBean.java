/*
 * Protocol bean whose action logs the call and starts MainActivity from the calling activity; it
 * declares no parameter fields of its own.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;

import com.fendatix.lib.util.LogUtils;
import com.fendatix.p2p.ui.main.MainActivity;

public class BackRootJsBean extends JsProtocal {
    private static final String TAG = "BackRootJsBean";

    public BackRootJsBean(String url) {
        super(url, BackRootJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        LogUtils.logInfo(TAG, new Object[]{"executeDo()"});
        MainActivity.start(activity);
        return true;
    }
}
