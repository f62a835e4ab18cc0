/*
 * Defines constant key names for common device and app request parameters, plus the short keys lat
 * and lng for latitude and longitude.
 */
package com.fendatix.lib.http.interceptor;

/**
 * 公共 参数设置
 */

public interface PublicUrlParams {

    //公共 参数
    String OS_VERSION = "osVersion";
    String DEVICE_ID = "deviceId";
    String MOBILE_PHONE = "mobilePhone";
    String APP_MARKET = "appMarket";
    String VERSION_CODE = "versionCode";
    String VERSION_NAME = "versionName";
    String DEVICE_NAME = "deviceName";
    String PLATFORM = "platform";
    //经纬度 参数
    String LATITUDE = "lat";
    String LONGITUDE = "lng";
}
