/*
 * Converts between the map library's LatLng and the search library's LatLonPoint by copying
 * latitude and longitude, so search results can be drawn on the map and map points can be
 * searched.
 */
package com.fendatix.p2p.amap;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 说明：地图（maps2d）与搜索（services）两套坐标类型互转
 */
public class AmapUtils {

    /**
     * 地图坐标转为搜索坐标
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 搜索坐标转为地图坐标
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
