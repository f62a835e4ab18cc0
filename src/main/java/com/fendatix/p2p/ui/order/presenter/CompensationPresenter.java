/*
 * Runs two request flows against a CompensationContract.View2. One fetches the list of selectable
 * compensation reasons. The other submits a claim for an order with reason types, a description,
 * pictures and an amount. Both flows show loading before the request, report failures through
 * showError and hide loading in _onCompleted.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.bean.CompensationReasonBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.CompensationContract;

public class CompensationPresenter extends BasePresenter<CompensationContract.View2> {
    public final String uploadKey = "uploadPic";

    public void loadCompensationReasons() {
        view.showLoading("");
        addSubscription(HttpManager.getApi()
                        .compensationReason(URLHelper.compensationReason()),
                new HttpSubscriber<BaseResponse<CompensationReasonBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<CompensationReasonBean> t) {
                        CompensationReasonBean bean = t.getData();

                        // An empty reason list leaves showCompensationReasons uncalled.
                        if (EmptyUtils.isNotEmpty(bean.getList())) {
                            view.showCompensationReasons(bean.getList());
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

    /**
     * types and pics are single strings passed unchanged to URLHelper, so the caller must join
     * several ids or paths before calling. amount is an int and is sent as given.
     */
    public void applyCompensation(long orderId, String types,
                                   String desc, String pics, int amount) {
        view.showLoading("");

        addSubscription(HttpManager.getApi()
                        .applyCompensation(URLHelper.applyCompensation(orderId, types, desc, pics, amount)),
                new HttpSubscriber<BaseResponse>() {

                    @Override
                    protected void _onNext(BaseResponse t) {
                        // Any response that reaches _onNext counts as submitted; its body is not
                        // read.
                        view.onSubmitted();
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
