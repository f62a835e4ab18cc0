/*
 * Runs a withdrawal form with an account field, an amount field and a verification code field,
 * plus a code-request link and a submit button. Every edit to any of the three fields re-checks
 * whether submit is enabled and recomputes the receive-sum label from the amount. The code link
 * asks the presenter for an SMS, and once onVerifyCodeSent is called back, a one-minute countdown
 * disables the link. Submit checks the fields in order and stops at the first failure with a
 * toast; otherwise it hands them to presenter.withdraw, and success closes the screen. The balance
 * string arrives as an intent extra and survives recreation through the saved state.
 */
package com.fendatix.p2p.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.ArithmeticUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.account.contract.WithdrawContract;
import com.fendatix.p2p.ui.account.presenter.WithdrawPresenter;

public class WithdrawActivity extends BaseZcActivity<WithdrawPresenter> implements WithdrawContract.WithdrawView {

    @BindView(R.id.tv_max_sum)
    TextView mTvMaxSum;
    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.et_withdraw_sum)
    EditText mEtWithdrawSum;
    @BindView(R.id.et_receive_sum)
    TextView mTvReceiveSum;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Used only in the max-sum label. When it is null or empty, the label keeps its layout text.
     */
    private String balance;

    public static void start(Context context, String balance){
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("balance",balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated activity keeps the value written in
        // onSaveInstanceState. It is read before super.onCreate, so the field is already set for
        // anything that call runs.
        if (savedInstanceState != null) {
            balance = savedInstanceState.getString("balance");
        } else {
            balance = getIntent().getStringExtra("balance");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.withdraw_title);
        if (!TextUtils.isEmpty(balance)) {
            mTvMaxSum.setText(getString(R.string.withdraw_max_sum_format, balance));
        }
    }

    /**
     * One handler serves all three fields and runs after each change has been applied to the text.
     */
    @OnTextChanged(value = {R.id.et_alipay_account, R.id.et_withdraw_sum, R.id.et_verify_code},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        updateSubmitState();
        calculateReceiveSum();
    }

    private void calculateReceiveSum() {
        String withdrawNum = mEtWithdrawSum.getText().toString();
        try {
            // Double.valueOf throws on empty or non-numeric text, for example after the field is
            // cleared. The catch then leaves the label showing its previous value.
            double receiveSum = ArithmeticUtils.subtract2(Double.valueOf(withdrawNum), 2d);
            // A negative result shows the plain receive label instead of a formatted amount.
            if (receiveSum >= 0) {
                mTvReceiveSum.setText(getString(R.string.withdraw_receive_sum_format, String.valueOf(receiveSum)));
            } else {
                mTvReceiveSum.setText(R.string.withdraw_receive_sum);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void updateSubmitState() {
        // Only checks that each field is non-empty; the amount's actual value is validated later
        // in submitWithdraw.
        if (!TextUtils.isEmpty(mEtAlipayAccount.getText().toString())
                && !TextUtils.isEmpty(mEtWithdrawSum.getText().toString())
                && !TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withdraw;
    }

    @NoFastClick(ids = R.id.btn_submit)
    @OnClick({R.id.tv_get_verify, R.id.btn_submit})
    public void onClick(View view) {
        // Both the code link and the submit button route here, and the switch picks the action by
        // view id.
        switch (view.getId()) {
            case R.id.tv_get_verify:
                requestVerifyCode();
                break;

            case R.id.btn_submit:
                submitWithdraw();
                break;
        }
    }

    private void requestVerifyCode() {
        presenter.requestSms();
    }

    private void submitWithdraw() {
        String account = mEtAlipayAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入正确的支付宝账号~");
            return;
        }
        String sum = mEtWithdrawSum.getText().toString();
        if (TextUtils.isEmpty(sum)) {
            showToast("请输入正确的提现金额~");
            return;
        }
        try {
            // The amount is compared with 50 through subtract2, and a negative result rejects it.
            // Text that is not a number, such as "abc", fails in Double.valueOf and gets the
            // invalid-amount toast instead.
            double overMinimum = ArithmeticUtils.subtract2(Double.valueOf(sum), 50d);
            if (overMinimum < 0) {
                showToast("提现最低金额为50元~");
                return;
            }
        } catch (Exception e) {
            showToast("请输入正确的提现金额~");
            e.printStackTrace();
            return;
        }
        String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入正确的验证码~");
            return;
        }
        // The sum is passed to the presenter as the raw text, not as the parsed double.
        presenter.withdraw(account, verifyCode, "1", sum);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putString("balance", balance);
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown as a toast rather than a dialog, so hideLoading only has to cancel it.
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String error, String code) {
        showToast(error);
    }

    @Override
    public void onWithdrawSuccess(String success) {
        showToast(success);
        finish();
    }

    @Override
    public void onVerifyCodeSent(String success) {
        showToast(success);
        // A new timer is created for each successful send. It ticks every 1000 ms over 60000 ms.
        new VerifyCodeTimer(60000, 1000).startTimer();
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }


    @Override
    public void showToast(int formatId, String msg) {
        FragmentToastHelper.show(this, formatId, msg);
    }

    /**
     * Counts down on the code link itself. Each tick disables the link and shows the whole seconds
     * left; for example, 59400 ms remaining shows 59 through integer division. On finish, the link
     * is re-enabled with the resend text.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void startTimer() {
            this.start();
        }

        @Override
        public void onFinish() {
            // The field is null after unbinding, so a tick or finish arriving after the views were
            // released changes nothing.
            if (mTvGetVerify != null) {
                mTvGetVerify.setEnabled(true);
                mTvGetVerify.setText(R.string.user_login_repeat_sms);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetVerify == null) {
                return;
            }
            mTvGetVerify.setText(getString(R.string.user_login_tick_sms, millisUntilFinished / 1000));
            mTvGetVerify.setEnabled(false);
        }
    }
}
