/*
 * Submits a top-up order for the stored token and reports the outcome to the deposit view. topUp
 * registers the handler name "MyFundsApi.topUpMoney" with RxHelper, shows an empty loading toast,
 * and subscribes the call under the same name through addSubscribeWithUrl. A successful response
 * passes its DepositBean to showCharge. A failed one shows the server's tips text through
 * showError when there is any, and otherwise the generic failed-load tip.
 */
package com.fendatix.p2p.ui.account.presenter;

import android.text.TextUtils;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.http.RxHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.DepositBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.account.contract.DepositContract;

/**
 * 充值
 */
public class TopUpPresenter extends BasePresenter<DepositContract.DepositView> {

    public void topUp(String orderNo, String payType, String cardName, String money) {
        // The same string is passed to addSubscribeWithUrl below, so keep the two identical if the
        // handler name changes.
        RxHelper.setHandleUrl("MyFundsApi.topUpMoney");
        view.showLoading("");
        addSubscribeWithUrl(HttpManager.getApi().topUpMoney(URLHelper.topUpMoney(PrefsHub.getToken(), orderNo, payType, cardName, money)),
                new HttpSubscriber<BaseResponse<DepositBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<DepositBean> data) {
                        // On success a missing body shows the generic tip instead of calling
                        // showCharge.
                        if (data.isSuccess()) {
                            DepositBean depositBean = data.getData();
                            if (depositBean != null) {
                                view.showCharge(depositBean);
                            } else {
                                view.showToast(R.string.load_data_failed_tips, null);
                            }
                        } else {
                            // A failed business response may still carry a body whose tips explain
                            // the refusal; a null bean or empty tips falls back to the generic
                            // tip.
                            DepositBean depositBean = data.getData();
                            if (depositBean != null && !TextUtils.isEmpty(depositBean.getTips())) {
                                view.showError(depositBean.getTips(), null);
                            } else {
                                view.showToast(R.string.load_data_failed_tips, null);
                            }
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
                }, "MyFundsApi.topUpMoney");
    }
}
