/*
 * Submits the owner's rating and note for an order. Loading is shown during the request, and the
 * view gets onSubmitted on a response or showError on a failure.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.OrderCancelContract;

public class OwnerEvaluationPresenter extends BasePresenter<OrderCancelContract.View2> {

    /**
     * rating and evaluateNote go to URLHelper unchanged, with no range check on rating here.
     */
    public void submitEvaluation(long orderId, int rating, String evaluateNote) {
        view.showLoading("");

        addSubscription(HttpManager.getApi()
                        .ownerEvaluation(URLHelper.ownerEvaluation(orderId, rating, evaluateNote)),
                new HttpSubscriber<BaseResponse>() {

                    @Override
                    protected void _onNext(BaseResponse t) {
                        // A null response skips onSubmitted.
                        if (t != null) {
                            view.onSubmitted();
                        }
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
