/*
 * Fetches the wallet balance for the stored token and passes it to the view. loadBalance shows an
 * empty loading toast and subscribes the API call through addSubscription. The HttpSubscriber then
 * sends a body to showBalance, a missing body to a generic failed-load tip, and an error string to
 * showError.
 */
package com.fendatix.p2p.ui.account.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.BalanceBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.account.contract.BalanceContract;

public class BalancePresenter extends BasePresenter<BalanceContract.BalanceView> {

    /**
     * The empty loading toast is cancelled by hideLoading in _onCompleted.
     */
    public void loadBalance() {
        view.showLoading("");
        addSubscription(HttpManager.getApi().getBalance(URLHelper.getBalance(PrefsHub.getToken())),
                new HttpSubscriber<BaseResponse<BalanceBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<BalanceBean> data) {
                        BalanceBean balanceBean = data.getData();
                        // A response with no data is still reported, so the user sees the
                        // load_data_failed_tips string rather than nothing.
                        if (balanceBean != null) {
                            view.showBalance(balanceBean);
                        } else {
                            view.showToast(R.string.load_data_failed_tips, null);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        view.showError(error, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }


}
