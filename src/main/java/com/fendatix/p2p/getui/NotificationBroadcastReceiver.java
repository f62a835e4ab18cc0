/*
 * Handles taps on payload notifications: a click opens MainActivity, and any intent carrying a
 * type extra cancels the notification with that id.
 */
package com.fendatix.p2p.getui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendatix.p2p.ui.main.MainActivity;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int id = intent.getIntExtra("type", -1);
        if (action.equals("notification_clicked")) {
            String conversationId = intent.getStringExtra("conversationId");
            //处理点击事件
            Intent i = new Intent(context, MainActivity.class);
            // Required because a receiver's context is not an Activity; starting an activity from
            // it without a new task throws.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        if (action.equals("notification_cancelled")) {
            //滑动清除或点击删除时不做额外处理
        }
        // -1 is the default when type is absent. GeTuiIntentService sends 1000, which matches
        // NotificationHelper's notification id.
        if (id != -1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
        }
    }
}
