/*
 * Saves the member's address on the server and reports the result to the address screen. It reads
 * the stored token and shows a loading indicator before sending. The server's message goes to
 * onAddressSaved, an error goes to showError, and loading is hidden when the request completes.
 */
package com.fendatix.p2p.ui.user.profile;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.user.contract.UserAddressView;

public class ExtraInfoPresenter extends BasePresenter<UserAddressView.UserAddressCallback> {
    public void updateExtraInfo(String address) {
        String token = PrefsHub.getToken();
        view.showLoading("");
        // The address goes in the fifth slot, and the header, name and area slots are sent as
        // empty strings.
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, "","","",address)), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                view.onAddressSaved(baseResponse.getMessage());
            }

            @Override
            protected void _onError(String message) {
                // Loading is hidden only in _onCompleted, and this branch does not call
                // hideLoading itself.
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }
}
