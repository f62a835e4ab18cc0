/*
 * Fetches the user's real-name information for the attached RealNameView using the stored token.
 * The request goes through addSubscription. A non-null payload goes to showRealNameInfo, a null
 * one shows load_data_failed_tips, errors go to showError, and completion hides loading. The
 * checking toast is shown first, so a view must be attached before loadRealNameInfo is called.
 */
package com.fendatix.p2p.ui.certification.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.RealNameInfoBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.contract.RealNameContract;

public class RealNamePresenter extends BasePresenter<RealNameContract.RealNameView> {
    public void loadRealNameInfo() {
        view.showToast(R.string.checking);
        addSubscription(HttpManager.getApi().getRealNameInfo(URLHelper.getRealNameInfo(PrefsHub.getToken())),
                new HttpSubscriber<BaseResponse<RealNameInfoBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<RealNameInfoBean> response) {
                        RealNameInfoBean bean = response.getData();
                        // The null check keeps showRealNameInfo from receiving a null bean; the
                        // user gets the generic load-failure toast instead.
                        if (bean != null) {
                            view.showRealNameInfo(bean);
                        } else {
                            view.showToast(R.string.load_data_failed_tips, null);
                        }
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
