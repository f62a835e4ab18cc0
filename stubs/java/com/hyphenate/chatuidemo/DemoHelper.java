// Stand-in for the Hyphenate demo module's com.hyphenate.chatuidemo.DemoHelper (module source, not
// an artifact): signs in and out through EMClient's stand-in and owns the notifier.
package com.hyphenate.chatuidemo;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseNotifier;

public class DemoHelper {

    private static final String TAG = "DemoHelper";
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final EaseNotifier notifier = new EaseNotifier();

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: " + userName);
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login failed: " + code + " " + error);
            }
        });
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
