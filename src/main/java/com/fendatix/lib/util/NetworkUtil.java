package com.fendatix.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * Whether the active network is connected; a null context counts as no network.
     */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means linked to a network, which need not reach the internet.
        return info != null && info.isConnected();
    }
}
