/*
 * Sends a feedback message to the server through the presenter's subscription and reports the
 * outcome to the attached feedback view. The view must already be attached, because each callback
 * uses it directly.
 */
package com.fendatix.p2p.ui.my.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.my.contract.FeedBackContract;

public class LeaveMessagePresenter extends BasePresenter<FeedBackContract.FeedBackView> {

    public void leaveMessage(String content, String phone, int type) {

        // The loading indicator opens with an empty message; only _onCompleted closes it, so
        // neither the success nor the error branch hides it.
        view.showLoading("");
        // The request carries the stored login token with content, phone and type; a success
        // message goes to showSubmitSuccess and an error to showError.
        addSubscription(HttpManager.getApi().leaveMessage(URLHelper.leaveMessage(PrefsHub.getToken(), content, phone, type)), new HttpSubscriber() {
            @Override
            protected void _onNext(BaseResponse response) {
                view.showSubmitSuccess(response.getMessage());
            }

            @Override
            protected void _onError(String message) {
                // The error code is passed as null; the view gets only the message text.
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

}
