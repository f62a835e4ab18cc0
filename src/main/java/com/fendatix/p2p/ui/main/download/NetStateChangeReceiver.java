/*
 * On each broadcast, posts a ResultHolder carrying code 19 to the event bus if the network is
 * available. It does this at most once per 3000 ms, using a timestamp kept in PrefsHub.
 */
package com.fendatix.p2p.ui.main.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.NetworkUtil;
import com.fendatix.p2p.sharedpre.PrefsHub;

public class NetStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (NetworkUtil.isAvailable(context)) {  //判断网络 是否连接
            long now = System.currentTimeMillis();
            // Stored 10000 and now 12500 give 2500, which is not over 3000, so nothing is posted.
            if (now - PrefsHub.getUpdateNetworkTime() > 3000) {  //3秒内只通知一次
                PrefsHub.setUpdateNetworkTime(now);
                EventBusUtils.post(new ResultHolder(19));
            }
        }

    }
}
