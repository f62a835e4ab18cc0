/*
 * Sends an order owner's cancel-related requests and reports their outcome to a
 * PayCancelContract.View2. Each public method shows a loading state, builds the request URL
 * through URLHelper and registers the call with addSubscription. The response is then routed: data
 * or a completion signal on success, showError with the message on failure, and hideLoading from
 * the completion callback. The inherited view field must be attached before either method is
 * called.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OwnerApplyCancelOrderBean;
import com.fendatix.p2p.bean.OwnerPayCancelBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.PayCancelContract;

public class OrderCancelPresenter extends BasePresenter<PayCancelContract.View2> {

    /**
     * The type goes into the URL and also decides how the response is read. It is final so the
     * anonymous subscriber can capture it.
     */
    public void confirmPayCancel(long orderId, final int type) {
        view.showLoading("");

        addSubscription(HttpManager.getApi().ownerPayCancel(URLHelper.ownerPayCancel(orderId, type)), new HttpSubscriber<BaseResponse<OwnerPayCancelBean>>() {
            @Override
            protected void _onNext(BaseResponse<OwnerPayCancelBean> t) {
                // For type 0 the body is ignored and the view gets null. For any other type, e.g.
                // 1, the view is called only when data is non-null, so a response with no data
                // produces no showPayCancel call.
                if (type == 0) {
                    view.showPayCancel(type, null);
                } else {
                    OwnerPayCancelBean bean = t.getData();
                    if (bean != null) {
                        view.showPayCancel(type, bean);
                    }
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

    /**
     * Sends the cancel type and the reason ids; success is reported without reading the
     * response body.
     */
    public void applyCancelOrder(long orderId, int cancelType, String reasonIds) {
        view.showLoading("");

        // Uses the same loading, error and completion routing as confirmPayCancel. Only the
        // success callback differs.
        addSubscription(HttpManager.getApi().ownerApplyCancelOrder(URLHelper.ownerApplyCancelOrder(orderId, cancelType, reasonIds)), new HttpSubscriber<BaseResponse<OwnerApplyCancelOrderBean>>() {
            @Override
            protected void _onNext(BaseResponse<OwnerApplyCancelOrderBean> t) {
                view.finishLoading();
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
