/*
 * Posts one notification at a time through the system NotificationManager and skips it when the
 * title or content is empty. On Android O and later it first registers the rainbowIM channel and
 * puts the notification in it, because a notification without a channel is not shown there. The
 * fixed id means each call replaces whatever the previous call showed.
 */
package com.fendatix.p2p.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fendatix.p2p.app.App;

public class NotificationHelper {

    public static void show(String title, String content, int largeIcon, int smallIcon, boolean ongoing,
                            PendingIntent pendingIntent) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            NotificationManager notificationManager =
                    (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel again with an existing id on every call is harmless, and it
                // does not reset settings the user has changed for that channel.
                NotificationChannel notificationChannel = new NotificationChannel("rainbowIM", "消息推送", importance);

                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(true);
                // Private visibility hides the notification's content on a secure lock screen.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationChannel.setBypassDnd(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // The builder is made without a channel id, so setChannelId below is what places the
            // notification in rainbowIM on O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getAppContext());
            builder.setContentTitle(title);
            builder.setLargeIcon(BitmapFactory.decodeResource(App.getAppContext().getResources(), largeIcon));
            builder.setContentText(content);
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
            }
            builder.setSmallIcon(smallIcon);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(ongoing);
            builder.setContentIntent(pendingIntent);
            // These defaults decide sound, vibration and lights only before O; from O on, the
            // channel's importance and settings decide.
            builder.setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("rainbowIM");
            }

            // Id 1000 is the same value GeTuiIntentService puts in the type extra, so the receiver
            // can cancel this notification.
            notificationManager.notify(1000, builder.build());
        }
    }
}
