/*
 * Collects a top-up amount, asks TopUpPresenter for a charge and completes the charge through the
 * payment SDK's PayTask. The submit button is enabled only while the amount has non-blank text and
 * the agreement box is checked. submitCharge parses the amount and requests a charge, which comes
 * back through showCharge. pay runs the payment on a new thread and posts the result to a
 * main-thread Handler. On success that handler closes the screen and posts a code-20 event, which
 * AccountActivity uses to reload the balance.
 */
package com.fendatix.p2p.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alipay.sdk.app.PayTask;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.HtmlUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.FastClickAspect;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.DepositBean;
import com.fendatix.p2p.bean.PayResult;
import com.fendatix.p2p.ui.account.contract.DepositContract;
import com.fendatix.p2p.ui.account.presenter.TopUpPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class DepositActivity extends BaseZcActivity<TopUpPresenter> implements DepositContract.DepositView {
    @BindView(R.id.et_sum)
    EditText mEtSum;
    @BindView(R.id.btn_alipay)
    RadioButton mBtnAlipay;
    @BindView(R.id.rg_choose)
    RadioGroup mRgChoose;
    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @Override
    public int getLayoutId() {
        return com.fendatix.p2p.R.layout.activity_account_deposit;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.deposit_title);
        mRgChoose.setOnCheckedChangeListener((radioGroup, i) -> {
        });
        mTvProtocol.setText(HtmlUtils.fromHtml(getString(com.fendatix.p2p.R.string.deposit_protocal)));
        // Ticking or unticking the agreement re-evaluates the submit button, as every amount edit
        // does below.
        mCkAgreement.setOnCheckedChangeListener((compoundButton, b) -> updateSubmitState());
    }

    @OnTextChanged(value = com.fendatix.p2p.R.id.et_sum, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textVerifyChanged(CharSequence s) {
        updateSubmitState();
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DepositActivity.java", DepositActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fendatix.p2p.ui.account.activity.DepositActivity", "android.view.View", "view", "", "void"), 89);
    }

    /**
     * Only btn_submit gets the repeat-click check; tv_protocol is still routed through onClick,
     * but its id does not turn the check on.
     */
    @NoFastClick(ids = {com.fendatix.p2p.R.id.btn_submit})
    @OnClick({com.fendatix.p2p.R.id.btn_submit, com.fendatix.p2p.R.id.tv_protocol})
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkFastClick(this, view, joinPoint, FastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Submit starts a charge, the protocol link opens a web page at the configured protocol URL,
     * and other ids do nothing.
     */
    private static final void handleClick(DepositActivity depositActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id != R.id.btn_submit) {
            if (id == R.id.tv_protocol) {
                SimpleWebActivity.start(depositActivity, "示例出行支付服务协议", App.getConfig().depositProtocolUrl);
            }
        } else {
            depositActivity.submitCharge();
        }
    }

    private void submitCharge() {
        String rechargeAmount = mEtSum.getText().toString();
        try {
            // Example: "12.5" parses, and the original string "12.5" is sent. "0" or "-3" parse
            // but send nothing and show nothing. "abc" throws and shows the toast.
            double amount_charge = Double.valueOf(rechargeAmount);
            if (amount_charge > 0) {
                presenter.topUp("3", "alipay", "1", rechargeAmount);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast("请输入正确的金额~");
        }
    }

    // Skips the click when the same annotated view is clicked again within 500 ms
    private static final void checkFastClick(DepositActivity depositActivity, View view, JoinPoint joinPoint,
            FastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        int[] ids = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(NoFastClick.class).ids();
        if (ids == null) {
            return;
        }
        View clickedView = (View) proceedingJoinPoint.getArgs()[0];
        // Since only btn_submit is listed, a tv_protocol click leaves the flag as the previous
        // call left it, and every earlier call ends by turning it off.
        for (int i = 0; i < ids.length; i++) {
            if (clickedView.getId() == ids[i]) {
                FastClickAspect.setCheckEnabled(aspect, true);
                break;
            }
        }
        // Within 500 ms of the last tap on the same submit button, a tap only refreshes the time,
        // so a burst of taps starts one charge request.
        if (FastClickAspect.isCheckEnabled(aspect) && FastClickAspect.getLastView(aspect) == clickedView
                && System.currentTimeMillis() - FastClickAspect.getLastClickTime(aspect) <= 500L) {
            FastClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        } else {
            FastClickAspect.setLastView(aspect, clickedView);
            FastClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
            handleClick(depositActivity, view, proceedingJoinPoint);
        }
        FastClickAspect.setCheckEnabled(aspect, false);
    }

    private void updateSubmitState(){
        // The text is trimmed, so an amount of only spaces keeps the button disabled; submitCharge
        // validates the value itself later.
        boolean hasSum = mEtSum.getText().toString().trim().length() > 0;
        boolean isAgreementCkecked = mCkAgreement.isChecked();
        if (hasSum && isAgreementCkecked) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String cmd) {
        showToast(msg);
    }

    @Override
    public void showCharge(DepositBean rechargeResult) {
        // The charge string in the presenter's result is the order info passed to the payment SDK.
        pay(rechargeResult.getResult().getChargeStr());
    }

    private static final int SDK_PAY_FLAG = 17;
    private static final int SDK_CHECK_FLAG = 18;
    /**
     * Created as a field on the main thread, so messages from the pay thread are handled there,
     * where toasts and finish can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw SDK result string into its status fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String  result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // Finishing and then posting code 20 lets AccountActivity, which listens
                        // for that code, reload its balance.
                        finish();
                        EventBusUtils.post(new ResultHolder(20));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        showToast("支付结果确认中");
                    }
                    // Any status other than the two checked ones shows no message and leaves the
                    // screen open.
                    break;
                case SDK_CHECK_FLAG:
                    String tip = "检查结果为：" + msg.obj;
                    showToast(tip);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay returns only when the payment flow ends, so it runs off the main thread, and its
     * result comes back through handler as SDK_PAY_FLAG.
     */
    public void pay(String orderInfo){
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(DepositActivity.this);
            String result = alipay.pay(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops result messages still queued, so they are not handled after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
