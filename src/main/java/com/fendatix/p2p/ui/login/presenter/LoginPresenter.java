/*
 * Drives the phone-and-code login screen. Each public method updates the view, sends one request
 * through HttpManager with a URL built by URLHelper, and reports the result back to LoginView
 * through an HttpSubscriber registered with addSubscription. login needs the code that
 * sendVerifyCode asks the server to send.
 */
package com.fendatix.p2p.ui.login.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.login.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public void sendVerifyCode(String phone) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().getVerifyCode(URLHelper.getLoginSms(phone)),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    protected void _onNext(BaseResponse obj) {
                        view.onCodeSent(obj.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showError(message, null);
                        // The button is restored on failure so the user can ask for another code.
                        view.resetVerifyButton();
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }

    public void login(String phone, String code) {
        // Login shows a toast instead of the loading indicator, yet _onCompleted still calls
        // hideLoading.
        view.showToast(R.string.logining);
        addSubscription(HttpManager.getApi().login(URLHelper.vCodeLogin(phone,code)),
                new HttpSubscriber<BaseResponse<LoginBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<LoginBean> obj) {
                        LoginBean user = obj.getData();
                        // A successful response that carries no LoginBean is reported as a failed
                        // login rather than passed on as null.
                        if (user != null) {
                            view.onLoginSuccess(user, obj.getMessage());
                        } else {
                            view.showToast(R.string.user_login_failed, null);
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
