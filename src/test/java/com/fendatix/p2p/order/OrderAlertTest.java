/*
 * Checks that an order-status command message, delivered through the chat client's chat manager,
 * ends up in the shared status-command queue and starts the sound player on the new-order sound.
 * The queue and the sound player are singletons that outlive a single test. The test therefore
 * drains the queue first. It then reads the player's private MediaPlayer to see what is playing.
 */
package com.fendatix.p2p.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.ui.order.OrderStatusCmdQueue;
import com.fendatix.p2p.ui.order.sound.OrderSoundPlayer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Order alerts: a status command from the chat is queued and plays its pinned sound. */
public class OrderAlertTest extends AppTestBase {

    @Test
    public void newOrderCommandIsQueuedAndPlaysItsSound() {
        // dequeue returns null once the queue is empty, so this loop ends with the queue empty and
        // the later dequeue can only see this test's command.
        while (OrderStatusCmdQueue.getInstance().dequeue() != null) {
            // empties what earlier tests left
        }
        DataSource newOrderSound = DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R_RAW_ORDER_NEW));
        // Registers duration 400 ms and preparation delay 0 for this data source, so the shadow
        // player can prepare and start it instead of failing on unknown media.
        ShadowMediaPlayer.addMediaInfo(newOrderSound, new ShadowMediaPlayer.MediaInfo(400, 0));
        EMMessage command = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        // The body is the command's JSON with status 8, which the queue entry must report back
        // through getStatus.
        command.addBody(new EMCmdMessageBody("{\"status\":8}"));

        // Hands the message to the registered listeners the way a received message would arrive,
        // which is what drives both the queueing and the sound.
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(command));

        assertEquals(8, OrderStatusCmdQueue.getInstance().dequeue().getStatus());
        // Read by reflection from the field named mediaPlayer, so renaming that field in
        // OrderSoundPlayer breaks this lookup.
        MediaPlayer player = ReflectionHelpers.getField(OrderSoundPlayer.getInstance(app), "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(newOrderSound, shadowOf(player).getDataSource());
        // Ties the pinned id to the resource the URI is meant to name, so the data-source
        // comparison above checks the intended sound.
        assertEquals("order_new", app.getResources().getResourceEntryName(R_RAW_ORDER_NEW));
    }

    /**
     * Pinned raw resource id used to build the sound's android.resource URI; the last assertion
     * checks it against its entry name.
     */
    private static final int R_RAW_ORDER_NEW = 2131558402;
}
