/*
 * Reads the app name, version name, version code and package name of the running app from the
 * PackageManager, using the context's own package name for each lookup.
 */
package com.fendatix.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * APP相关信息工具类
 *
 */

public class AppUtils {

    private static final String TAG = "a";

    /**
     * The private constructor limits the class to static use.
     */
    private AppUtils() {
    }

    /**
     * 获取程序名称
     * @param context 上下文
     * @return String
     */
    public static String getAppName(Context context){

        String appName;
        PackageManager packageManager = context.getPackageManager();
        // If the package lookup fails, the name falls back to an empty string instead of throwing.
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(context), 0);
            appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName = "";
        }
        return appName;
    }

    public static String getVersionName(Context context){

        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(context),0);
            // versionName is returned as stored in the PackageInfo; a failed lookup yields an
            // empty string.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        return versionName;
    }

    public static int getVersionCode(Context context){
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(context),0);
            // The integer versionCode field of PackageInfo is returned; a failed lookup yields 0.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * 获取程序包名
     * @param context 上下文
     * @return String
     */
    public static String getPackageName(Context context){
        return context.getPackageName();
    }
}
