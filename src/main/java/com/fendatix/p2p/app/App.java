/*
 * Sets up app-wide services once in onCreate and exposes them through static accessors: the
 * instance, the settings read from resources, the login check, one replaceable progress toast and
 * the loading dialog. The static fields are filled only when onCreate runs, so getInstance and
 * getConfig return null before that. Command messages from the chat client become order status
 * entries: each one is parsed from JSON, queued, and handed to the sound player.
 */
package com.fendatix.p2p.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import com.fendatix.lib.app.BaseApp;
import com.fendatix.lib.settings.GlobalSwitch;
import com.fendatix.lib.util.DialogUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.getui.GeTuiIntentService;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.order.OrderStatusCmdQueue;
import com.fendatix.p2p.ui.order.sound.OrderSoundPlayer;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.OrderStatusCmdMsgBean;
import com.fendatix.p2p.ui.main.download.NetStateChangeReceiver;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: logging, push, and the settings the app reads through {@link #getConfig()}.
 */
public class App extends BaseApp {

    private static App instance;
    private static Config config;
    private static Toast loadingToast;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = new Config(this);
        // Debuggable builds switch GlobalSwitch on, and all other builds switch it off.
        GlobalSwitch.setEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The push SDK starts with the application, and its messages are delivered to
        // GeTuiIntentService.
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        // Registered here rather than in the manifest: since Android N a manifest receiver no
        // longer gets CONNECTIVITY_ACTION. It posts ResultHolder(19) when the network comes back.
        registerReceiver(new NetStateChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The listener is added once per process and never removed, so it keeps receiving commands
        // for as long as the app runs.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
            }

            /**
             * An order status command (its action holds the status as JSON) is queued and its
             * alert sound played.
             */
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // The messages in a batch are handled in list order, and the same bean object goes
                // to both the queue and the sound player.
                for (EMMessage message : messages) {
                    // A new Gson is made for each message; the command's action string must be
                    // JSON that fits OrderStatusCmdMsgBean.
                    OrderStatusCmdMsgBean bean = new Gson().fromJson(
                            ((EMCmdMessageBody) message.getBody()).action(), OrderStatusCmdMsgBean.class);
                    OrderStatusCmdQueue.getInstance().enqueue(bean);
                    OrderSoundPlayer.getInstance(App.this).enqueueAndPlay(bean);
                }
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getAppContext from BaseApp, under a second name.
     */
    public static Context getContext() {
        return getAppContext();
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Logged in means PrefsHub holds a non-empty token, so a null or empty token counts as logged
     * out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsHub.getToken());
    }

    /**
     * Shows a progress text (the screens' loading slot); {@link #cancelToast()} takes it away and
     * leaves other toasts alone.
     */
    public static void showToast(Context context, String msg) {
        // An empty message returns before anything is cancelled, so a toast already showing stays
        // up.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        cancelToast();
        // The context argument is not used; the toast is made with the application context
        // instead.
        loadingToast = Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT);
        loadingToast.show();
    }

    /**
     * Only the toast made by showToast is cancelled, and clearing the field makes a second call do
     * nothing.
     */
    public static void cancelToast() {
        if (loadingToast != null) {
            loadingToast.cancel();
            loadingToast = null;
        }
    }

    /**
     * Only an Activity can host the dialog, so any other context is ignored without a message.
     */
    public static void showLoading(Context context, String msg) {
        if (context instanceof Activity) {
            DialogUtils.showLoading((Activity) context, msg);
        }
    }

    public static void hideLoading() {
        DialogUtils.dismissLoading();
    }

    /**
     * The server's address and the web pages the app opens, from res/values/config.xml.
     */
    public static class Config {
        private final String baseUrl;
        public final String userAgreementUrl;
        public final String chargeServiceUrl;
        public final String shareCarUrl;
        public final String rentProtocolUrl;
        public final String platformSecurityUrl;
        public final String inviteUrl;
        public final String helpCenterUrl;
        public final String eSignProtocolUrl;
        public final String depositProtocolUrl;
        public final String compensationStandardUrl;
        public final String cfcaProtocolUrl;
        public final String carProcessUrl;

        /**
         * The constructor is package-private, and App builds it once in onCreate; every value is
         * read from string resources at that moment.
         */
        Config(Context context) {
            baseUrl = context.getString(R.string.base_url);
            userAgreementUrl = context.getString(R.string.user_agreement_url);
            chargeServiceUrl = context.getString(R.string.charge_service_url);
            shareCarUrl = context.getString(R.string.share_car_url);
            rentProtocolUrl = context.getString(R.string.rent_protocol_url);
            platformSecurityUrl = context.getString(R.string.platform_security_url);
            inviteUrl = context.getString(R.string.invite_url);
            helpCenterUrl = context.getString(R.string.help_center_url);
            eSignProtocolUrl = context.getString(R.string.esign_protocol_url);
            depositProtocolUrl = context.getString(R.string.deposit_protocol_url);
            compensationStandardUrl = context.getString(R.string.compensation_standard_url);
            cfcaProtocolUrl = context.getString(R.string.cfca_protocol_url);
            carProcessUrl = context.getString(R.string.car_process_url);
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * Delegates to App.isLoggedIn, so the answer follows the stored token at each call, not at
         * the time of construction.
         */
        public boolean isLoggedIn() {
            return App.isLoggedIn();
        }
    }
}
