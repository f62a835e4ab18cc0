package com.fendatix.p2p.ui.user.profile;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.user.contract.UserInfoView;

/**
 * Each method fills exactly one slot of updateMemberInfo and reports through its own view
 * callback.
 */
public class MemberInfoPresenter extends BasePresenter<UserInfoView.UserInfoCallback> {
    public void updateMemberName(String name) {
        view.showLoading("");
        String token = PrefsHub.getToken();
        // The name goes in the second argument, and success is reported through onPhoneSaved, so
        // the view has to handle that callback for a name update.
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, name,"","","")), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                view.onPhoneSaved(baseResponse.getMessage());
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

    /**
     * The address goes in the fourth argument, a different slot from the fifth one used by
     * ExtraInfoPresenter.
     */
    public void updateMemberAddress(String address) {
        view.showLoading("");
        String token = PrefsHub.getToken();
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, "","",address,"")), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                // Success here is reported through onEmailSaved.
                view.onEmailSaved(baseResponse.getMessage());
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
