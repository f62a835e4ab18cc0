/*
 * Declares the withdraw screen's view, which receives a message at each of its two steps: code
 * sent and withdrawal done.
 */
package com.fendatix.p2p.ui.account.contract;

import com.fendatix.lib.base.BaseView;

public interface WithdrawContract {
    interface WithdrawView extends BaseView {
        void onVerifyCodeSent(String msg);//短信验证码发送成功
        void onWithdrawSuccess(String msg);//提现成功
    }
}
