/*
 * Fetches PlatformDealBean data for one order and hands it to a PlatformDealContract.View2. The
 * call shows loading, builds its URL with URLHelper.platformDeal and registers with
 * addSubscription. It reports errors through showError and hides loading on completion.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.PlatformDealBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.PlatformDealContract;

public class PlatformDealPresenter extends BasePresenter<PlatformDealContract.View2> {
    public void loadPlatformDeal(long orderId) {
        view.showLoading("");

        addSubscription(HttpManager.getApi().platformDeal(URLHelper.platformDeal(orderId)), new HttpSubscriber<BaseResponse<PlatformDealBean>>() {
            @Override
            protected void _onNext(BaseResponse<PlatformDealBean> t) {
                PlatformDealBean bean = t.getData();
                // A response without data produces no view call, so only the loading state
                // changes.
                if (bean != null) {
                    view.showPlatformDeal(bean);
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
}
