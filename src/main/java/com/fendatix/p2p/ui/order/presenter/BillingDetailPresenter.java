/*
 * Loads the charging detail of one order and hands it to the view, with a loading state shown
 * while the request runs. The request is registered with the base presenter through
 * addSubscription. Results come back through HttpSubscriber's _onNext, _onError and _onCompleted
 * callbacks.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OrderChargingDetailBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.ChargingDetailContract;

public class BillingDetailPresenter extends BasePresenter<ChargingDetailContract.View2> {

    public void loadChargingDetail(long orderId) {
        view.showLoading("");

        addSubscription(HttpManager.getApi()
                        .orderChargingDetial(URLHelper.orderChargingDetial(orderId)),
                new HttpSubscriber<BaseResponse<OrderChargingDetailBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<OrderChargingDetailBean> t) {
                        OrderChargingDetailBean model = t.getData();
                        // A response without data leaves showChargingDetail uncalled.
                        if (model != null) {
                            view.showChargingDetail(model);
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
