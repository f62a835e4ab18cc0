/*
 * Loads the signed-in user's profile and hands its result to the attached view. Nothing is
 * requested without a stored token. A response with no data or no result shows a load-failed toast
 * instead of content. Transport errors go to showError, and completion hides loading.
 */
package com.fendatix.p2p.ui.my.presenter;

import android.text.TextUtils;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.my.contract.MeContract;

public class UserInfoPresenter extends BasePresenter<MeContract.MeView> {
    public void loadUserInfo() {

        // With no stored token the method returns at once, so the view gets no toast, request or
        // callback.
        if (TextUtils.isEmpty(PrefsHub.getToken())) return;

        // The loading hint is a toast rather than showLoading, yet _onCompleted still calls
        // hideLoading to close it.
        view.showToast(R.string.loading);
        addSubscription(HttpManager.getApi().getUserInfo(URLHelper.getUserInfo(PrefsHub.getToken())),
                new HttpSubscriber<BaseResponse<MeContentBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<MeContentBean> response) {

                        MeContentBean bean = response.getData();

                        // A missing data object and a data object without a result are treated
                        // alike, so showContent never receives null.
                        if (bean == null || bean.getResult() == null) {
                            view.showToast(R.string.load_data_failed_tips, null);
                            return;
                        }

                        view.showContent(bean.getResult());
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
