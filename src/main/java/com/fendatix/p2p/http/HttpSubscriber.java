/*
 * Routes API failures for subscribers of BaseResponse results. A not-logged-in error code and an
 * HTTP 401 both send the user to login. Any other API error goes straight to _onError with the
 * server's message and code.
 */
package com.fendatix.p2p.http;

import android.support.v4.app.FragmentActivity;

import com.fendatix.lib.app.ActivityStack;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.http.BaseApiException;
import com.fendatix.lib.http.BaseHttpSubscriber;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.login.activity.LoginActivity;

public abstract class HttpSubscriber<T extends BaseResponse> extends BaseHttpSubscriber<T> {

    @Override
    public void handleApiException(BaseApiException e) {
        if (e.getCode() == ErrorCode.ERROR_NOT_LOGIN) {
            beginToLogin();
        } else {
            _onError(e.getMessage(), e.getCode());
        }
    }

    @Override
    public void handleErrorHttp401() {
        beginToLogin();
    }

    /**
     * Clears stored user data before posting ResultHolder(18), then opens LoginActivity from the
     * top activity, or from the application context when there is none. _onError still fires, so
     * the caller gets the to_login message.
     */
    private void beginToLogin() {
        PrefsHub.clearUserPrefs();
        EventBusUtils.post(new ResultHolder(18));
        FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            LoginActivity.start(topActivity, "");
        } else {
            LoginActivity.start(App.getAppContext(), "");
        }
        _onError(App.getAppContext().getString(R.string.to_login), ErrorCode.ERROR_NOT_LOGIN);
    }
}
