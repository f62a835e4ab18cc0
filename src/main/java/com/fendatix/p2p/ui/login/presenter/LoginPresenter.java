package com.fendatix.p2p.ui.login.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.login.a.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public void sendVerifyCode(String phone) {
        mView.showLoading("");
        addSubscription(HttpManager.getApi().getVerifyCode(URLHelper.getLoginSms(phone)),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    protected void _onNext(BaseResponse obj) {
                        mView.onSendCodeSuccess(obj.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showError(message, null);
                        mView.onSendCodeFailed();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    public void login2(String phone, String code) {
        mView.showLoadingRes(R.string.logining);
        addSubscription(HttpManager.getApi().login(URLHelper.vCodeLogin(phone,code)),
                new HttpSubscriber<BaseResponse<LoginBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<LoginBean> obj) {
                        LoginBean user = obj.getData();
                        if (user != null) {
                            mView.onLoginSuccess(user, obj.getMessage());
                        } else {
                            mView.showErrorRes(R.string.user_login_failed, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showError(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
    }
}
