/*
 * Phone-and-SMS-code login screen. The user types a number and a code and taps to get a code or to
 * submit, while LoginPresenter does the network work and calls back through the
 * LoginContract.LoginView methods. Text changes toggle the clear icons and whether submit is
 * enabled. A sent code starts a 60-second countdown on the get-code button. A successful login
 * deletes the stored QR code file, logs in through DemoHelper, saves the user and posts an event
 * before closing. The phone number passed to start is read from the saved-state bundle on
 * recreation, or from the intent.
 */
package com.fendatix.p2p.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.HtmlUtils;
import com.fendatix.lib.util.ScreenUtils;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.lib.widget.KeyboardLayout;
import com.fendatix.lib.widget.PhoneEditText;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.ui.login.contract.LoginContract;
import com.fendatix.p2p.ui.login.presenter.LoginPresenter;
import com.hyphenate.chatuidemo.DemoHelper;

public class LoginActivity extends BaseZcActivity<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Phone number handed in by start, or restored from the saved-state bundle in onCreate.
     */
    private String phone;
    @BindView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.et_phone)
    PhoneEditText mEtPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.iv_verify_clear)
    ImageView mIvVerifyClear;
    @BindView(R.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    /**
     * All five clickable views arrive here and are told apart by id; the NoFastClick annotation
     * names only the submit button.
     */
    @NoFastClick(ids = R.id.btn_submit)
    @OnClick({R.id.tv_get_verify, R.id.tv_protocol, R.id.iv_phone_clear, R.id.btn_submit, R.id.iv_verify_clear})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_protocol:
                openAgreement();
                break;
            case R.id.iv_phone_clear:
                mEtPhone.setText("");
                break;
            case R.id.btn_submit:
                submitLogin();
                break;
            case R.id.iv_verify_clear:
                mEtVerifyCode.setText("");
                break;
            case R.id.tv_get_verify:
                requestVerifyCode();
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        // Loading is shown as an App toast, so hideLoading only has to cancel that toast.
        App.showToast(this,msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String message, String detail) {
        showToast(message);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    //region 启动方式
    public static void start(Context context, String mobile) {
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", mobile);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ================recoverdata ========================
        if (savedInstanceState != null) {
            // A saved-state bundle wins over the intent, so after recreation the value stored
            // under "phone" is used; on first launch the extra written by start is read.
            phone = savedInstanceState.getString("phone");
        } else {
            phone = getIntent().getStringExtra("phone");
        }
        //============recoverdata over====================
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Attaches this activity as the presenter's view so that onCodeSent, onLoginSuccess and
        // resetVerifyButton reach this screen.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.user_login_title);
        // The agreement string resource holds HTML, which is turned into styled text for the
        // tv_protocol view that onClick opens.
        mTvProtocol.setText(HtmlUtils.fromHtml(getString(R.string.user_login_protocal)));
        setupKeyboardListener();
    }



    public void setupKeyboardListener() {
        // Only the keyboard opening triggers a scroll; closing it leaves the scroll position
        // alone.
        mKeyboardLayout.setKeyboardListener((isActive, keyboardHeight) -> {
            Log.e(className, "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
            if (isActive) {
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        // Waits 100 ms, then scrolls towards the scroll view's bottom plus the status bar height;
        // smoothScrollTo clamps a target past the content's end, so this lands at the end of the
        // form.
        mScrollview.postDelayed(() ->
                        mScrollview.smoothScrollTo(0, mScrollview.getBottom() +
                                ScreenUtils.getStatusBarHeight(this)),
                100);
    }

    @OnTextChanged(R.id.et_phone)
    public void textMobileChanged(CharSequence text) {
        updateClearButton(mEtPhone, mIvPhoneClear, text);
    }

    @OnTextChanged(R.id.et_verify_code)
    public void textVerifyChanged(CharSequence text) {
        updateClearButton(mEtVerifyCode, mIvVerifyClear, text);
    }

    /**
     * Tests the field's current length rather than the text argument, then re-runs
     * updateSubmitButton, so every keystroke in either field updates both its clear icon and the
     * submit button.
     */
    private void updateClearButton(EditText editText, ImageView clearButton, CharSequence text) {
        if (editText.length() > 0) {
            showViews(clearButton);
        } else {
            hideViews(clearButton);
        }
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Checks the raw field lengths: submit is enabled only with at least 13 characters in the
        // phone field and at least 4 in the code field, so 12 phone characters keep it disabled
        // whatever the code; submitLogin still checks getPhoneText separately.
        if (mEtPhone.length() < 13 || mEtVerifyCode.length() < 4) {
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setEnabled(true);
        }
    }

    private void openAgreement() {
        SimpleWebActivity.start(this, getString(R.string.user_agreement_title), App.getConfig().userAgreementUrl);
    }

    private void requestVerifyCode() {
        String mobile = mEtPhone.getPhoneText();
        // Checks the number from getPhoneText, not the raw field: an empty number or one under 11
        // characters shows the hint and sends no request.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            showToast(R.string.user_login_input_phone_tips);
        } else {
            presenter.sendVerifyCode(mobile);
        }
    }

    private void submitLogin() {
        String mobile = mEtPhone.getPhoneText();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            showToast(R.string.user_login_input_phone_tips);
            return;
        }
        // The code must be 4 to 10 characters long, inclusive: "123" and an 11-character code get
        // the same hint as an empty code, while "1234" passes.
        String code = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.user_login_input_code_tips);
            return;
        } else if (code.length() < 4 || code.length() > 10) {
            showToast(R.string.user_login_input_code_tips);
            return;
        }
        presenter.login(mobile, code);
    }

    @Override
    public void onCodeSent(String data) {
        // Counts down 60 s, ticking once per second; the timer itself disables and relabels the
        // get-code button until it finishes.
        new SmsCountDownTimer(60000, 1000).startTimer();
    }

    @Override
    public void resetVerifyButton() {
        // Only re-enables the get-code button and leaves its current label unchanged.
        mTvGetVerify.setEnabled(true);
    }

    /**
     * On success the steps run in this order: delete the QR code file, log in through DemoHelper
     * with hxCode as both arguments, store the user with LoginBean.saveUserInfoToSP, post
     * ResultHolder(17), then finish.
     */
    @Override
    public void onLoginSuccess(LoginBean bean, String message) {

//        先清除二维码
        FileUtils.deleteFile(StoragePaths.getInstance().getQrcodePath());
//        调用环信登录
        DemoHelper.getInstance().login(bean.getHxCode(), bean.getHxCode());
        LoginBean.saveUserInfoToSP(bean);
        EventBusUtils.post(new ResultHolder(17));
        finish();
    }

    /**
     * A non-static inner class, so it can reach mTvGetVerify and getString of the enclosing
     * activity.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void startTimer() {
            start();
        }

        @Override
        public void onFinish() {
            // unbind sets mTvGetVerify to null when the bindings are cleared, and this timer is
            // never cancelled, so both callbacks check for null first.
            if (mTvGetVerify != null) {
                mTvGetVerify.setEnabled(true);
                mTvGetVerify.setText(R.string.user_login_repeat_sms);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetVerify != null) {
                // Integer division gives whole seconds: 59500 ms left shows 59. Disabling on every
                // tick keeps the button off even if resetVerifyButton re-enabled it.
                mTvGetVerify.setText(getString(R.string.user_login_tick_sms, millisUntilFinished / 1000));
                mTvGetVerify.setEnabled(false);
            }
        }
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }
}
