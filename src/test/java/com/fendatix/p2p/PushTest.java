/*
 * Checks how the push SDK's transparent messages turn into system notifications: a JSON payload
 * supplies the title and body, and an empty payload falls back to default texts. The first test
 * also sends the notification's content intent and expects MainActivity to start and the
 * notification to be gone.
 */
package com.fendatix.p2p;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fendatix.p2p.ui.main.MainActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: a transparent message becomes a notification that opens the main screen. */
public class PushTest extends AppTestBase {

    @Test
    public void transparentMessageBecomesANotificationThatOpensMain() throws Exception {
        byte[] payload = "{\"title\":\"订单提醒\",\"body\":\"您有一个新订单\"}".getBytes(StandardCharsets.UTF_8);
        // deliver hands the message to the app; the notifications are read straight after with no
        // looper idle, so the test expects them to be posted synchronously.
        PushManager.getInstance().deliver(app, new GTTransmitMessage("task-1", "msg-1", payload));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one: a second notification for the same message would fail here.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("订单提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个新订单", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the PendingIntent posts the activity start; idling the main looper lets it run
        // before startNext checks it.
        notification.contentIntent.send();
        shadowOf(getMainLooper()).idle();
        startNext(MainActivity.class);
        // None left means opening the main screen this way removed the notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void emptyMessageBecomesTheDefaultNotification() {
        // A zero-length payload is the case under test, not malformed JSON.
        PushManager.getInstance().deliver(app, new GTTransmitMessage("task-2", "msg-2", new byte[0]));

        // get(0) throws if nothing was posted, which also fails the test.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("优选出行", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你有一条新的消息", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
