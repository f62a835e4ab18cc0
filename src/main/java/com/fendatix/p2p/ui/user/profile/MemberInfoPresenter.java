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
    /**
     * The uploaded avatar URL goes in the header slot (second argument), and success is reported
     * through onHeaderSaved.
     */
    public void updateHeader(String headerUrl) {
        view.showLoading("");
        String token = PrefsHub.getToken();
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, headerUrl,"","","")), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                view.onHeaderSaved(baseResponse.getMessage());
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
     * The picked area code goes in the area slot (fourth argument), a different slot from the
     * address one (fifth) used by ExtraInfoPresenter. Success is reported through onAreaSaved.
     */
    public void updateArea(String areaCode) {
        view.showLoading("");
        String token = PrefsHub.getToken();
        addSubscription(HttpManager.getApi().updateMemberInfo(URLHelper.updateMemberInfo(token, "","",areaCode,"")), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                view.onAreaSaved(baseResponse.getMessage());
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
