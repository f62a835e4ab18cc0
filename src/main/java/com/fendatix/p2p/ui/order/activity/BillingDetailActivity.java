/*
 * Shows the cost breakdown for one order: the planned period, an optional overtime period and a
 * distance charge. start packs the order id and an advance flag into the intent. onCreate restores
 * them from saved state or the intent, and initData asks the presenter for the detail.
 * showChargingDetail then fills the bound text views, switching the overtime and distance texts to
 * a fixed advance-paid label when the flag is 1.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.OrderChargingDetailBean;
import com.fendatix.p2p.ui.order.contract.ChargingDetailContract;
import com.fendatix.p2p.ui.order.presenter.BillingDetailPresenter;

public class BillingDetailActivity extends BaseZcActivity<BillingDetailPresenter> implements ChargingDetailContract.View2 {

    private long orderId;
    @BindView(R.id.tv_plan_time)
    TextView mTvPlanTime;
    @BindView(R.id.tv_plan_money)
    TextView mTvPlanMoney;
    @BindView(R.id.tv_plan_time_tips)
    TextView mTvPlanTimeTips;
    @BindView(R.id.timeout_layout)
    ConstraintLayout mTimeoutLayout;
    @BindView(R.id.tv_timeout_time)
    TextView mTvTimeoutTime;
    @BindView(R.id.tv_timeout_money)
    TextView mTvTimeoutMoney;
    @BindView(R.id.tv_timeout_tips)
    TextView mTvTimeoutTips;
    @BindView(R.id.tv_kilom_money)
    TextView mTvKilomMoney;
    /**
     * Treated as a flag: only the value 1 selects the advance-paid texts, and any other value uses
     * the normal money format.
     */
    private int outTimeAdvances;

    /**
     * The extra keys must match those read in onCreate and written in onSaveInstanceState.
     */
    public static void start(Context context, long orderId, int outTimeAdvances) {
        Intent intent = new Intent(context, BillingDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("outTimeAdvances", outTimeAdvances);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Saved state wins over the intent after recreation. A missing intent extra falls back to
        // 0 for both values.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            outTimeAdvances = savedInstanceState.getInt("outTimeAdvances");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0l);
            outTimeAdvances = getIntent().getIntExtra("outTimeAdvances", 0);
        }

        // The fields are filled before super.onCreate, so they are already set if the base class
        // reaches initData during that call.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_detail;
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    @Override
    public void showToast(int messageId) {
        FragmentToastHelper.show(this, messageId);
    }

    @Override
    public void initViews() {
        // The presenter is attached before initData so that its callbacks can reach this view.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.billing_title);
        presenter.loadChargingDetail(orderId);
    }

    @Override
    public void showLoading(String message) {
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void showChargingDetail(OrderChargingDetailBean bean) {

        mTvPlanTime.setText(formatTime(bean.getPlanStartTime()) + " - " + formatTime(bean.getPlanEndTime()));
        mTvPlanMoney.setText(getString(R.string.billing_money_format, String.valueOf(bean.getPlanMoney())));
        mTvPlanTimeTips.setText(getString(R.string.billing_time_format, String.valueOf(bean.getPlanDuration())));

        // The overtime block appears only for a strictly positive amount. Zero or a negative
        // amount hides it with GONE, so it takes no layout space.
        if (bean.getTimeOutMoney() > 0d) {
            mTimeoutLayout.setVisibility(View.VISIBLE);
            mTvTimeoutTime.setText(formatTime(bean.getTimeOutStar()) + " - " + formatTime(bean.getTimeOutEnd()));

            // With the flag at 1 the amount is appended raw after the label, without the money
            // format resource.
            if(outTimeAdvances == 1)
                mTvTimeoutMoney.setText("平台已垫付¥" + bean.getTimeOutMoney());
            else
                mTvTimeoutMoney.setText(getString(R.string.billing_money_format, String.valueOf(bean.getTimeOutMoney())));

            mTvTimeoutTips.setText(getString(R.string.billing_timeout_format, String.valueOf(bean.getTimeOutDuration())));
        } else {
            mTimeoutLayout.setVisibility(View.GONE);
        }

        // Unlike the overtime branch, the distance label also needs a positive amount: with the
        // flag at 1 and an amount of 0, the normal money format is still used.
        if(outTimeAdvances == 1 && bean.getKilomMoney() > 0 )
            mTvKilomMoney.setText("平台已垫付¥" + bean.getKilomMoney());
        else
            mTvKilomMoney.setText(getString(R.string.billing_money_format, String.valueOf(bean.getKilomMoney())));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the ones read back in onCreate, so the same order survives process or
        // configuration recreation.
        outState.putLong("orderId", orderId);
        outState.putInt("outTimeAdvances", outTimeAdvances);
    }

    /**
     * Used for every start and end time here, not only the planned start. The result is month,
     * day, hour and minute in the pattern shown.
     */
    public static String formatTime(String planStartTime) {
        return DateUtils.formatDateString(planStartTime, "MM月dd日 HH:mm");
    }

}
