/*
 * Requests one month's owner earnings and passes them to the view, with a loading indicator shown
 * during the request.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OwnerProfitBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.carservice.contract.OwnerProfitContract;

/**
 * Loads the owner's earnings for one month. The month's first day is sent as carId, without the
 * user id.
 */
public class OwnerProfitPresenter extends
        BasePresenter<OwnerProfitContract.View2> {


    public void loadOwnerProfit(String monthStart) {
        // The indicator is hidden only from _onCompleted, not from _onError.
        view.showLoading("");
        addSubscription(
                HttpManager.getApi().getOwnerProfit(
                        URLHelper.getOwnerProfit(monthStart)
                ),
                new HttpSubscriber<BaseResponse<OwnerProfitBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<OwnerProfitBean> tR) {
                        OwnerProfitBean bean = tR.getData();
                        // Null data is dropped silently: the view gets neither a toast nor an
                        // error.
                        if (bean != null) {
                            view.showOwnerProfit(bean);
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
                }
        );
    }
}
