/*
 * Saves a new user name on the server for the name-editing screen. It reads the stored token,
 * shows loading, sends the update, and passes the server's message to onNameSaved or the error
 * text to showError. Loading is hidden when the request completes.
 */
package com.fendatix.p2p.ui.user.profile;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.user.contract.UserNameView;

public class ProfileInfoPresenter extends BasePresenter<UserNameView.UserNameCallback> {
    public void updateProfileInfo(String userName) {
        String token = PrefsHub.getToken();
        view.showLoading("");
        // The name goes in the third slot, and the header, area and address slots are sent as
        // empty strings.
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, "",userName, "","")), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                view.onNameSaved(baseResponse.getMessage());
            }

            @Override
            protected void _onError(String message) {
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }
}
