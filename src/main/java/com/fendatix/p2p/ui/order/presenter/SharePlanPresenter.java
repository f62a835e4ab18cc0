/*
 * Backs the share plan view with three requests. loadOwnerPpCar fetches the owner's car share
 * data. upLine and downLine each send the stored token with an order id. Every call shows loading
 * first and hides it in _onCompleted. When upLine or downLine fails, the view gets showError
 * followed by onShareActionDone.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OwnerPpCarShareBean;
import com.fendatix.p2p.bean.UpOrDownLineBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.order.contract.SharePlanContract;

public class SharePlanPresenter extends BasePresenter<SharePlanContract.SharePlanView> {
    public void loadOwnerPpCar() {
        view.showLoading("");
        addSubscription(HttpManager.getApi()
                        .getOwnerPpCarInt(URLHelper.getOwnerPpCarInt()),
                new HttpSubscriber<BaseResponse<OwnerPpCarShareBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<OwnerPpCarShareBean> t) {
                        OwnerPpCarShareBean bean = t.getData();
                        // Null data leaves showCarShare uncalled.
                        if (bean != null) {
                            view.showCarShare(bean);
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

    public void upLine(long orderId) {
        view.showLoading("");
        // The token is read from PrefsHub on each call and passed with orderId to URLHelper.
        addSubscription(HttpManager.getApi()
                        .upLine(URLHelper.upLine(PrefsHub.getToken(), orderId)),
                new HttpSubscriber<BaseResponse<UpOrDownLineBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<UpOrDownLineBean> t) {
                        UpOrDownLineBean bean = t.getData();
                        if (bean != null) {
                            // The view gets both the data and the server message; null data means
                            // neither is passed.
                            view.showUpOrDownLine(bean, t.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        view.showError(msg, null);
                        // A failure reaches the view twice: the message first, then
                        // onShareActionDone.
                        view.onShareActionDone();
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }

    public void downLine(long orderId) {
        view.showLoading("");
        // Unlike upLine, this request expects no typed data in the response.
        addSubscription(HttpManager.getApi()
                        .downLine(URLHelper.downLine(PrefsHub.getToken(), orderId)),
                new HttpSubscriber<BaseResponse>() {

                    @Override
                    protected void _onNext(BaseResponse t) {
                        // Only the server message reaches the view here.
                        view.showShareTips(t.getMessage());
                    }

                    @Override
                    protected void _onError(String msg) {
                        view.showError(msg, null);
                        // The same order as upLine: first the error message, then
                        // onShareActionDone.
                        view.onShareActionDone();
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }
}
