/*
 * Cancels an order for which the user owes a payment, paid either from the account balance or
 * through Alipay. The order id, amount due, a direct-pay flag and the penalty ratio come from the
 * factory's arguments, and the fetched balance is also kept in saved state. Two presenters are
 * attached to this fragment: UserInfoPresenter fills the balance label through showContent, and
 * OrderCancelPresenter handles the cancel and payment calls. Submitting either confirms payment at
 * once (direct pay) or applies for cancellation, with payment issued from finishLoading.
 * showPayCancel then closes the screen after a balance payment or starts Alipay, whose result
 * returns through payHandler.
 */
package com.fendatix.p2p.ui.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.bean.OwnerPayCancelBean;
import com.fendatix.p2p.bean.PayResult;
import com.fendatix.p2p.ui.my.contract.MeContract;
import com.fendatix.p2p.ui.my.presenter.UserInfoPresenter;
import com.fendatix.p2p.ui.order.contract.PayCancelContract;
import com.fendatix.p2p.ui.order.presenter.OrderCancelPresenter;

/**
 * desc 有责取消页面
 */

public class ResponsibleCancelFragment extends BaseZcFragment<OrderCancelPresenter>
        implements MeContract.MeView, PayCancelContract.View2 {
    @BindView(R.id.rb_zhifubao)
    RadioButton mRbZhifubao;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    @BindView(R.id.rb_accout)
    RadioButton mRbAccout;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.rg_pay)
    RadioGroup mRgPay;

    private long orderId;
    private double waitPay;
    private boolean directPay; // 直接支付订单
    private UserInfoPresenter balancePresenter;
    /**
     * Balance text from the user-info response; it is restored from saved state under "myBalance"
     * but is never passed in arguments.
     */
    private String balance;
    private String breachScale;//违约金收取比例

    /**
     * @param orderId     订单id
     * @param waitPay     待支付
     * @param isDirectPay 是否直接支付订单
     * @param breachScale 违约金收取比例
     */
    public static ResponsibleCancelFragment newInstance(long orderId, double waitPay, boolean isDirectPay, String breachScale) {
        ResponsibleCancelFragment fragment = new ResponsibleCancelFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putDouble("waitPay", waitPay);
        args.putBoolean("isDirectPay", isDirectPay);
        args.putString("breachScale", breachScale);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves breachScale out of the arguments, so that field reads null.
     */
    public static ResponsibleCancelFragment newInstance(long orderId, double waitPay, boolean isDirectPay) {
        ResponsibleCancelFragment fragment = new ResponsibleCancelFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putDouble("waitPay", waitPay);
        args.putBoolean("isDirectPay", isDirectPay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins and also restores the balance, which the arguments never carry. The
        // fields are set before super.onCreate so they are ready for any setup the base class
        // starts there.
        if (savedInstanceState != null) {
            this.orderId = savedInstanceState.getLong("orderId");
            this.waitPay = savedInstanceState.getDouble("waitPay");
            this.directPay = savedInstanceState.getBoolean("isDirectPay");
            //balance
            this.balance = savedInstanceState.getString("myBalance");
            this.breachScale = savedInstanceState.getString("breachScale");
        } else {
            this.orderId = getArguments().getLong("orderId", 0);
            this.waitPay = getArguments().getDouble("waitPay", 0);
            this.directPay = getArguments().getBoolean("isDirectPay");
            this.breachScale = getArguments().getString("breachScale");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_responsible_cancel;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        // A second presenter, used for the balance, attached to the same fragment as its MeView.
        balancePresenter = new UserInfoPresenter();
        balancePresenter.attachView(this);
    }

    @Override
    public void initData() {
        // After recreation the restored balance is shown at once; loadUserInfo then refreshes it
        // through showContent.
        if (!TextUtils.isEmpty(balance)) {
            mRbAccout.setText("账户可用余额 (" + this.balance + "元)");
        }
        // String.valueOf on the double gives, for example, "¥12.5" for 12.5 and "¥10.0" for 10.
        mTvWaitPay.setText("¥" + String.valueOf(waitPay));
        balancePresenter.loadUserInfo();
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String er, String msg) {
        showToast(er);
    }

    @OnClick({R.id.tv_standard, R.id.btn_submit})
    public void onClick(View view) {
        // The standard link only shows the penalty ratio in a dialog whose confirm action does
        // nothing, and then returns.
        if (view.getId() == R.id.tv_standard) {
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("提示")
                    .setMessage("违约金收取比例为" + breachScale)
                    .setConfirmText("确定")
                    .setOnConfirmListener(() -> {
                    }).show();
            return;
        }
        // A payment method is required even when directPay is false, because finishLoading pays
        // with the checked option.
        if (!mRbAccout.isChecked() && !mRbZhifubao.isChecked()) {
            showToast("请选择支付方式");
            return;
        }
        if (directPay) {//一次性支付
            if (mRgPay.getCheckedRadioButtonId() == R.id.rb_accout) {
                // Pay type 0 is the account balance and 1 is Alipay, matching the branches in
                // showPayCancel.
                presenter.confirmPayCancel(orderId, 0);
            } else if (mRgPay.getCheckedRadioButtonId() == R.id.rb_zhifubao) {
                presenter.confirmPayCancel(orderId, 1);
            }
        } else {
            // Orders that are not direct pay apply for cancellation with type 1 and no reason ids;
            // payment waits for finishLoading.
            presenter.applyCancelOrder(orderId, 1, "");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putDouble("waitPay", waitPay);
        outState.putBoolean("isDirectPay", directPay);
        //balance
        outState.putString("myBalance", balance);
        outState.putString("breachScale", breachScale);
    }

    @Override
    public void showContent(MeContentBean.ResultBean resultBean) {
        //账户余额
        if (resultBean != null) {
            this.balance = resultBean.getBalance();
            if (!TextUtils.isEmpty(balance)) {
                mRbAccout.setText("账户可用余额 (" + this.balance + "元)");
            }
        }
    }

    @Override
    public void finishLoading() {
        // Makes the same payment choice as the direct-pay branch of onClick; with neither option
        // checked, nothing is sent.
        if (mRgPay.getCheckedRadioButtonId() == R.id.rb_accout) {
            presenter.confirmPayCancel(orderId, 0);
        } else if (mRgPay.getCheckedRadioButtonId() == R.id.rb_zhifubao) {
            presenter.confirmPayCancel(orderId, 1);
        }
    }

    @Override
    public void showPayCancel(int payType, OwnerPayCancelBean payCancelBean) {
        // Type 0 means the balance payment has already succeeded, so the screen closes; type 1
        // carries a charge string for Alipay.
        if (payType == 0) {
            showToast("支付成功");
            //订单全部支付成功
            EventBusUtils.post(new ResultHolder(23));
            getActivity().finish();
        } else if (1 == payType) {
            startAlipay(payCancelBean.getChargeStr());
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the raw
     * result string is sent back to payHandler as message 17.
     */
    public void startAlipay(final String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getActivity());
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.what = 17;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the fragment.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result that arrives after the fragment has lost its activity is dropped.
            if (getActivity() == null) return;
            switch (msg.what) {
                case 17: {
                    // The raw string is wrapped in PayResult, and only getResultStatus decides the
                    // outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // Posts code 23 and code 20 before closing, while the balance path in
                        // showPayCancel posts only 23.
                        EventBusUtils.post(new ResultHolder(23));
                        EventBusUtils.post(new ResultHolder(20));
                        getActivity().finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Only status 8000 gets a pending toast; other statuses that are not
                            // 9000 show no message and leave the screen open.
                            showToast("支付结果确认中");
                        }
                    }
                    break;
                }
                case 18: {
                    showToast("检查结果为：" + msg.obj);
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops messages still queued for payHandler once the view is gone.
        if (payHandler != null) payHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showToast(int resource) {
        FragmentToastHelper.show(this, resource);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
