/*
 * Opens a map app on the device for route planning. Each open method builds a URI in that app's
 * scheme and starts an ACTION_VIEW intent from the given activity. startActivity throws
 * ActivityNotFoundException when nothing handles the URI, so callers use isAppInstalled to check
 * for the app first.
 */
package com.fendatix.p2p.amap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fendatix.p2p.app.App;

/**
 * 说明：唤起高德、百度、腾讯地图 App 进行路线导航
 */
public class MapNavigator {

    /**
     * 判断手机是否安装了某个 App
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is turned into false; flag 0 asks for no extra package details.
            App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划，参数原样放进 androidamap://route 的同名参数
     */
    public static void openGaodeNavigation(Activity activity, String sourceApplication, String sLat, String sLon,
                                           String sName, String dLat, String dLon, String dName, String dev,
                                           String m, String t, String showType) {
        // Only the three names and sourceApplication go through Uri.encode; the coordinates and
        // the dev, m, t and showType values are pasted in as given, so they must already be
        // URI-safe.
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(sourceApplication)
                + "&slat=" + sLat + "&slon=" + sLon + "&sname=" + Uri.encode(sName)
                + "&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + Uri.encode(dName)
                + "&dev=" + dev + "&m=" + m + "&t=" + t + "&showType=" + showType;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(intent);
    }

    /**
     * 百度地图路线规划；坐标是高德的 gcj02 坐标，mode 为 driving / walking / transit / riding
     */
    public static void openBaiduNavigation(Activity activity, double sLat, double sLon, double dLat, double dLon,
                                           String mode) {
        // The doubles print in Java's default form, so 39.9 and 116.4 give origin=39.9,116.4.
        // coord_type is fixed, so AMap coordinates go in without conversion.
        String uri = "baidumap://map/direction?origin=" + sLat + "," + sLon
                + "&destination=" + dLat + "," + dLon
                + "&coord_type=gcj02&mode=" + mode;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(intent);
    }

    /**
     * 腾讯地图路线规划，type 为 drive / bus / walk / bike
     */
    public static void openTencentNavigation(Activity activity, String type, String from, double fromLat,
                                             double fromLon, String to, double toLat, double toLon) {
        // Both coordinates are written latitude first, as lat,lon; only the two place names are
        // encoded.
        String uri = "qqmap://map/routeplan?type=" + type
                + "&from=" + Uri.encode(from) + "&fromcoord=" + fromLat + "," + fromLon
                + "&to=" + Uri.encode(to) + "&tocoord=" + toLat + "," + toLon;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(intent);
    }
}
