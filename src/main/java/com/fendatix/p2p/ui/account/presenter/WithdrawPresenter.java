/*
 * Runs the withdrawal screen's two server calls. requestSms asks for a payment SMS code, and
 * withdraw sends the card id, that code, the order number and the amount with the stored token.
 * Both calls show an empty loading toast, report errors through showError and hide loading in
 * _onCompleted.
 */
package com.fendatix.p2p.ui.account.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.account.contract.WithdrawContract;

/**
 * 提现
 */
public class WithdrawPresenter extends BasePresenter<WithdrawContract.WithdrawView> {

    public void withdraw(String cardId, String smsCode, String orderNo, String amount) {
        view.showLoading("");
        // The raw HttpSubscriber type is used because only the base response's message is read,
        // and any data payload is ignored.
        addSubscription(HttpManager.getApi().withDrawalMoney(URLHelper.withDrawalMoney(PrefsHub.getToken(), cardId, smsCode, orderNo, amount)),
                new HttpSubscriber() {

                    @Override
                    protected void _onNext(BaseResponse data) {
                        // The server's message text is passed on unchanged, so the success text
                        // the user sees comes from the response, not from a local string.
                        view.onWithdrawSuccess(data.getMessage());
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

    /**
     * Asks for a payment SMS code for the current token; the reply message goes to onVerifyCodeSent.
     */
    public void requestSms() {
        view.showLoading("");
        addSubscription(HttpManager.getApi().getPaySms(URLHelper.getPaySms(PrefsHub.getToken())),
                new HttpSubscriber() {

                    @Override
                    protected void _onNext(BaseResponse data) {
                        view.onVerifyCodeSent(data.getMessage());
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
