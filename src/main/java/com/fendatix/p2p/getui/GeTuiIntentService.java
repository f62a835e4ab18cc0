/*
 * Receives the push SDK's callbacks; most of them only log what arrived. A pass-through message
 * first gets a feedback receipt through PushManager. Its payload bytes then become a string, which
 * showPayloadNotification parses as JSON and posts through NotificationHelper. That notification
 * carries a broadcast PendingIntent aimed at NotificationBroadcastReceiver, which opens
 * MainActivity and cancels the notification. The client id the SDK assigns is stored through
 * AppPrefs.
 */
package com.fendatix.p2p.getui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.NotificationBean;
import com.fendatix.p2p.sharedpre.AppPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GetuiSdkDemo", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 第三方回执调用接口
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // The receipt uses this message's task and message ids with action code 90001. Its result
        // is only logged, so a failed receipt does not stop the notification below.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GetuiSdkDemo", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GetuiSdkDemo",
                "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                        + "\npkg = " + pkg + "\ncid = " + cid);
        // With no payload nothing is shown; only an error is logged.
        if (payload == null) {
            Log.e("GetuiSdkDemo", "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d("GetuiSdkDemo", "receiver payload = " + data);
            showPayloadNotification(data);
        }
        Log.d("GetuiSdkDemo", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("GetuiSdkDemo", "---------------------------------------------------------------------------------------------- clientid : " + clientid);
        //保存cid
        new AppPrefs(context).setClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GetuiSdkDemo", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + cmdMessage.toString());
    }

    /**
     * Fires for notifications the SDK builds itself. This callback and the click callback below
     * only log, and nothing here routes the tap to NotificationBroadcastReceiver.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("GetuiSdkDemo",
                "onNotificationMessageArrived -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                        + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle()
                        + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("GetuiSdkDemo",
                "onNotificationMessageClicked -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                        + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle()
                        + "\ncontent = " + msg.getContent());

    }

    /**
     * Turns the payload string into a notification. Invalid JSON makes Gson throw a
     * JsonSyntaxException, which is a JsonParseException, so it is caught and bean stays null.
     * Gson also returns null for an empty document. Either way the defaults below still supply a
     * title and body, so a payload that fails to parse still produces a notification.
     */
    private void showPayloadNotification(String data) {
        NotificationBean bean = null;
        try {
            bean = new Gson().fromJson(data, NotificationBean.class);
        } catch (JsonParseException e) {
            Log.e("GetuiSdkDemo", "receiver payload is not valid JSON", e);
        }

        // Example: a bean whose title is set but whose body is empty keeps its title and gets the
        // default body text. A null bean gets both defaults.
        String body = bean == null ? null : bean.getBody();
        String title = bean == null ? null : bean.getTitle();
        if (TextUtils.isEmpty(body)) {
            body = "你有一条新的消息";
        }
        if (TextUtils.isEmpty(title)) {
            title = "优选出行";
        }
        Log.d("GetuiSdkDemo", "receiver content = " + body);
        // The action selects the receiver's click branch. Type 1000 equals the id
        // NotificationHelper notifies with, which is how the receiver cancels this notification
        // after the tap.
        Intent intent = new Intent(App.getAppContext(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", 1000);
        intent.putExtra("conversationId", "10111");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every payload notification reuse one
        // PendingIntent, with its extras refreshed. With the fixed notification id, a new payload
        // replaces the one already shown instead of stacking. Ongoing is false, so the user can
        // swipe it away.
        NotificationHelper.show(title, body, R.mipmap.ic_launcher, R.mipmap.push_small, false,
                PendingIntent.getBroadcast(App.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

}
