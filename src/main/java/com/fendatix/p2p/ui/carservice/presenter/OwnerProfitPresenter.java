package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.OwnerProfitBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.carservice.contract.OwnerProfitContract;

/**
 * Loads earnings for one car. The carId is sent without the user id.
 */
public class OwnerProfitPresenter extends
        BasePresenter<OwnerProfitContract.View2> {


    public void loadOwnerProfit(String carId) {
        view.showLoading("");
        addSubscription(
                HttpManager.getApi().getOwnerProfit(
                        URLHelper.getOwnerProfit(carId)
                ),
                new HttpSubscriber<BaseResponse<OwnerProfitBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<OwnerProfitBean> tR) {
                        OwnerProfitBean bean = tR.getData();
                        // Null data gives no callback other than hideLoading.
                        if (bean != null) {
                            view.showOwnerProfit(bean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message goes to the view and no retry message is passed.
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
