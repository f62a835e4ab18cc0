/*
 * Loads the charging status for the user id stored in PrefsHub and passes it to the view. A
 * loading indicator is shown while the request runs.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.ChargeStatusBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.ChargeStatusContract;

public class ChargeStatusPresenter extends BasePresenter<ChargeStatusContract.View2> {

    public void loadChargeStatus() {
        this.view.showLoading("");
        // Only the stored user id goes into the request URL; no car id is sent.
        addSubscription(HttpManager.getApi().getChargStates(URLHelper.getChargStates(PrefsHub.getReservedUserSlotA())), new HttpSubscriber<BaseResponse<ChargeStatusBean>>() {
            @Override protected void _onNext(BaseResponse<ChargeStatusBean> stateResponse) {
                ChargeStatusBean chargeStatusBean = stateResponse.getData();
                // When the data is null nothing is shown: the view gets neither a toast nor an
                // error.
                if (chargeStatusBean != null) {
                    ChargeStatusPresenter.this.view.showChargeStatus(chargeStatusBean);
                }
            }

            @Override protected void _onError(String message) {
                ChargeStatusPresenter.this.view.showError(message, null);
            }

            @Override protected void _onCompleted() {
                // The indicator is hidden only here; _onError shows the message without calling
                // hideLoading.
                ChargeStatusPresenter.this.view.hideLoading();
            }
        });
    }
}
