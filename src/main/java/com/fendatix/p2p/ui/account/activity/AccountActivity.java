/*
 * Shows the account balance and routes its three actions to the deposit, withdraw and
 * transaction-detail screens. The balance comes from a launch extra or saved state and is shown at
 * once with a 元 suffix. It is then refreshed through BalancePresenter, which calls showBalance
 * back. Each click passes a repeat-click check that keeps its last view, time and flag in the
 * FastClickAspect instance before handleClick dispatches it. An event with code 20, which
 * DepositActivity posts after a successful payment, triggers another balance load.
 */
package com.fendatix.p2p.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.FastClickAspect;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.BalanceBean;
import com.fendatix.p2p.ui.account.contract.BalanceContract;
import com.fendatix.p2p.ui.account.presenter.BalancePresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AccountActivity extends BaseZcActivity<BalancePresenter> implements BalanceContract.BalanceView {

    @BindView(R.id.tv_account_blance)
    TextView mTvAccountBlance;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_account_detail)
    TextView mTvAccountDetail;
    /**
     * Current balance text, kept across recreation under the key "balance" and handed to the
     * withdraw screen.
     */
    private String balance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * The balance string travels as the "balance" extra, which onCreate reads back.
     */
    public static void start(Context context, String balance) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the launch extra, so a balance fetched after launch
        // survives recreation instead of reverting to the value first passed in.
        if (savedInstanceState != null) {
            balance = savedInstanceState.getString("balance");
        } else {
            balance = getIntent().getStringExtra("balance");
        }
        // The field is filled before the base class setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.myaccount_title);
        // A null or empty balance leaves the text as laid out; for example "100.00" shows as
        // "100.00元" until loadBalance answers.
        if (!TextUtils.isEmpty(balance)) {
            mTvAccountBlance.setText(balance + "元");
        }
        presenter.loadBalance();
    }

    @Override
    public void showLoading(String s) {
        App.showToast(this, s);
    }

    @Override
    public void showError(String msg, String cmd) {
        showToast(msg);
    }

    @Override
    public void showBalance(BalanceBean balanceBean) {
        String balance_get = balanceBean.getBalance();
        // An empty server value keeps the previous balance both on screen and in the field.
        if (!TextUtils.isEmpty(balance_get)) {
            balance = balance_get;
            mTvAccountBlance.setText(balance + "元");
        }
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    /**
     * Static join point describing onClick, built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AccountActivity.java", AccountActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fendatix.p2p.ui.account.activity.AccountActivity", "android.view.View", "view", "", "void"), 87);
    }

    /**
     * Every id in OnClick is also listed in NoFastClick, so all three action views go through the
     * repeat-click check.
     */
    @NoFastClick(ids = {com.fendatix.p2p.R.id.tv_deposit, com.fendatix.p2p.R.id.tv_withdraw, com.fendatix.p2p.R.id.tv_account_detail})
    @OnClick({com.fendatix.p2p.R.id.tv_deposit, com.fendatix.p2p.R.id.tv_withdraw, com.fendatix.p2p.R.id.tv_account_detail})
    public void onClick(View view) {
        // Packs this call and its view argument into a join point, so checkFastClick can read the
        // NoFastClick ids from the method signature and the clicked view from the arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkFastClick(this, view, joinPoint, FastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Dispatches by view id. The detail and deposit screens take no data, withdraw receives the
     * current balance, and any other id does nothing.
     */
    private static final  void handleClick(AccountActivity accountActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id != R.id.tv_account_detail) {
            if (id != R.id.tv_deposit) {
                if (id == R.id.tv_withdraw) {
                    WithdrawActivity.start(accountActivity, accountActivity.balance);
                    return;
                }
                return;
            }
            DepositActivity.start(accountActivity);
        } else {
            AccountListDetailActivity.start(accountActivity);
        }
    }

    // Skips the click when the same annotated view is clicked again within 500 ms
    private static final void checkFastClick(AccountActivity accountActivity, View view, JoinPoint joinPoint,
            FastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Reads the allowed ids from onClick's own NoFastClick annotation through the join point's
        // method signature.
        int[] ids = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(NoFastClick.class).ids();
        if (ids == null) {
            return;
        }
        View clickedView = (View) proceedingJoinPoint.getArgs()[0];
        for (int i = 0; i < ids.length; i++) {
            if (clickedView.getId() == ids[i]) {
                FastClickAspect.setCheckEnabled(aspect, true);
                break;
            }
        }
        // Example: a tap on tv_deposit at 1000 ms runs, and a second tap at 1300 ms (300 ≤ 500) is
        // dropped and moves the time to 1300. A third tap at 1700 is therefore dropped too, so
        // taps keep being dropped until a gap of more than 500 ms.
        if (FastClickAspect.isCheckEnabled(aspect) && FastClickAspect.getLastView(aspect) == clickedView
                && System.currentTimeMillis() - FastClickAspect.getLastClickTime(aspect) <= 500L) {
            FastClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        } else {
            // Every handled click becomes the reference view and time for the next one, whether or
            // not it was checked.
            FastClickAspect.setLastView(aspect, clickedView);
            FastClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
            handleClick(accountActivity, view, proceedingJoinPoint);
        }
        // Cleared after each click, so the next click is checked only if its own id turns the flag
        // on.
        FastClickAspect.setCheckEnabled(aspect, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder resultHolder) {
        if (resultHolder == null)
            return;
        // Code 20 matches the ResultHolder that DepositActivity posts when payment status reports
        // success.
        if (20 == resultHolder.getCode()) {//充值成功 更新余额
            presenter.loadBalance();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads, so the latest fetched balance is restored.
        outState.putString("balance", balance);
    }
}
