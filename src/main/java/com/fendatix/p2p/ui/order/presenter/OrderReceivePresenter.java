/*
 * Sends one order-receive request, with the order id, order type and value placed in the URL, and
 * tells a MoreContract.View2 the outcome. The view shows a loading state before the call and hides
 * it on completion. Errors go to showError, and success calls onMoreDone without reading the
 * response body.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.MoreContract;

public class OrderReceivePresenter extends BasePresenter<MoreContract.View2> {

    public void receiveOrder(long orderId, int orderType, int value) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().orderReceive(URLHelper.orderReceive(orderId, orderType, value)), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse t) {
                view.onMoreDone();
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
