/*
 * Sends one car setting, with its type and remark, to the server and reports the outcome to the
 * view. A loading indicator is shown for the duration of the request.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.carservice.contract.ErrorContract;

public class CarOtherPresenter extends BasePresenter<ErrorContract.View2> {

    /**
     * setting names the saved setting; it is passed back on success and along with the error on
     * failure.
     */
    public void saveCarOther(final String setting, long carId, int otherType, String remark) {
        this.view.showLoading("");
        // The URL is built from carId, otherType and remark only; no user id is sent.
        addSubscription(HttpManager.getApi().setPpCarOther(URLHelper.setPpCarOther(carId, otherType, remark)), new HttpSubscriber<BaseResponse>() {
            @Override protected void _onNext(BaseResponse baseResponse) {
                // The response body is not read, so any reply that reaches _onNext counts as
                // saved.
                CarOtherPresenter.this.view.showMessage(setting);
            }

            @Override protected void _onError(String error) {
                CarOtherPresenter.this.view.showError(error, setting);
            }

            @Override protected void _onCompleted() {
                CarOtherPresenter.this.view.hideLoading();
            }
        });
    }
}
