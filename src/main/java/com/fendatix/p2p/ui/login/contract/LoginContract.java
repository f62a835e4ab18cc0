package com.fendatix.p2p.ui.login.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.LoginBean;

/**
 * Contract between the login screen and its presenter.
 */
public interface LoginContract {
    interface LoginView extends BaseView {
        /**
         * Called after a successful login with the user record and the server's message.
         */
        void onLoginSuccess(LoginBean bean, String message);
        /**
         * Called once the verification SMS has been sent; starts the resend countdown.
         */
        void onCodeSent(String message);
        void resetVerifyButton();
    }
}
