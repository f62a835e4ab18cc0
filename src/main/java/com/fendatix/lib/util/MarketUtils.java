package com.fendatix.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 跳转到应用市场的工具类
 *
 */

public class MarketUtils {
    /**
     * 应用市场回调
     */
    public interface Callback {
        void onFailure();
    }

    /**
     * 打开应用市场
     *
     * @param context     上下文
     * @param pkgName     包名
     * @param callback    回调
     */
    public static void openMarket(Context context, String pkgName, Callback callback) {
        // An empty package name returns silently without invoking the callback.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + pkgName));
            // If no activity handles the intent, startActivity throws and onFailure is called.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
