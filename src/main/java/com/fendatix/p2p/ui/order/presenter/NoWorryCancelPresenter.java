/*
 * Sends one cancel request for an order and reports back to an ActionContract.View2. A response
 * calls finishLoading, a failure shows the error, and completion hides the loading state shown at
 * the start.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OwnerApplyCancelOrderBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.ActionContract;

/**
 * Sends the owner's cancel request for one order, with a cancel type and reason ids.
 */
public class NoWorryCancelPresenter extends BasePresenter<ActionContract.View2> {
    /**
     * reasonIds is one string passed unchanged to URLHelper, so several ids must be combined by
     * the caller; cancelType is passed as is.
     */
    public void applyCancelOrder(long orderId, int cancelType, String reasonIds) {
        view.showLoading("");
        addSubscription(HttpManager.getApi()
                        .ownerApplyCancelOrder(URLHelper.ownerApplyCancelOrder(orderId, cancelType, reasonIds)),
                new HttpSubscriber<BaseResponse<OwnerApplyCancelOrderBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<OwnerApplyCancelOrderBean> t) {
                        // The returned OwnerApplyCancelOrderBean is not read; only the arrival of
                        // a response matters.
                        view.finishLoading();
                    }

                    @Override
                    protected void _onError(String msg) {
                        view.showError(msg, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }
}
