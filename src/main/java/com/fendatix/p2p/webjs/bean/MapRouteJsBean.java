/*
 * Holds the lat and lon parameters of a route call as unparsed strings, with no range check;
 * executeDo only logs and returns true, so the coordinates are used only by code that calls getLat
 * and getLon.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;

import com.fendatix.lib.util.LogUtils;

/**
 * 路线协议：h5 传入终点经纬度，由页面弹出地图导航选择
 */
public class MapRouteJsBean extends JsProtocal {
    private static final String TAG = "MapRouteJsBean";
    // filled by reflection from the url parameters of the same names
    private String lat;
    private String lon;

    public MapRouteJsBean(String url) {
        super(url, MapRouteJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        LogUtils.logInfo(TAG, new Object[]{"executeDo()"});
        return true;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
