/*
 * Shows the charging state: the battery level on a semicircle gauge and as a number, plus the
 * elapsed and remaining charge time. initData asks the presenter once for the status, which comes
 * back through showChargeStatus. The last status is kept and saved as a Parcelable across
 * recreation. Loading and error messages are shown as toasts.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.ChargeStatusBean;
import com.fendatix.p2p.ui.carservice.contract.ChargeStatusContract;
import com.fendatix.p2p.ui.carservice.presenter.ChargeStatusPresenter;
import com.fendatix.p2p.widget.semicircleprgiress.SemicircleProgress;

public class ChargeStateActivity extends BaseZcActivity<ChargeStatusPresenter>
        implements ChargeStatusContract.View2 {

    @BindView(R.id.arc_progress)
    SemicircleProgress mArcProgress;
    @BindView(R.id.tv_state_title)
    TextView mTvStateTitle;
    @BindView(R.id.tv_current_progress)
    TextView mTvCurrentProgress;
    @BindView(R.id.charge_board_layout)
    RelativeLayout mChargeBoardLayout;
    @BindView(R.id.tv_charge_state_tips)
    TextView mTvChargeStateTips;
    @BindView(R.id.iv_charge_state_tips)
    ImageView mIvChargeStateTips;
    @BindView(R.id.tv_charg_time)
    TextView mTvChargTime;
    @BindView(R.id.tv_charg_need_time)
    TextView mTvChargNeedTime;

    //充电状态
    private ChargeStatusBean chargeStatus;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeStateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate so the field is already set before any base setup
            // runs.
            chargeStatus = savedInstanceState.getParcelable("chargeStatusBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_state;
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.rechargeservice_title);
        presenter.loadChargeStatus();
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
    public void showError(String message, String code) {
        showToast(message);
    }

    @Override
    public void showChargeStatus(ChargeStatusBean chargeStatus) {
        this.chargeStatus = chargeStatus;
        // The level is truncated, not rounded, so 87.9 becomes 87 on both the gauge and the label.
        int cssBattery = (int) chargeStatus.getCssEvBattery();
        mArcProgress.setProgress(cssBattery);
        mTvCurrentProgress.setText(String.valueOf(cssBattery));
        //已充电时间
        String chargTime = chargeStatus.getChargTime();
        // A null or empty time leaves the label as it was.
        if (!TextUtils.isEmpty(chargTime)) {
            mTvChargTime.setText(trimToTwoDecimals(chargTime));
        }
        //需要充电时间
        String chargNeedTime = chargeStatus.getChargNeedTime();
        if (!TextUtils.isEmpty(chargNeedTime)) {
            mTvChargNeedTime.setText(trimToTwoDecimals(chargNeedTime));
        }
    }

    /***
     *截取至最多两位小数
     */
    private String trimToTwoDecimals(String value) {
        int pos = value.indexOf(".");
        // No dot means a whole number, which is returned unchanged, so "45" stays "45".
        if (pos < 0) {
            return value;
        }
        // The limit -1 keeps a trailing empty part, so "5." splits into "5" and "" and is returned
        // as "5" below; without it temps[1] would not exist.
        String temps[] = value.split("\\.", -1);
        if (TextUtils.isEmpty(temps[1])) {
            return temps[0];
        }
        // Extra digits are cut without rounding, so "1.2367" becomes "1.23"; anything after a
        // second dot is dropped, so "1.2.3" gives "1.2".
        if (temps[1].length() > 2) {
            temps[1] = temps[1].substring(0, 2);
        }
        return temps[0] + "." + temps[1];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the key that onCreate reads; if no status has loaded yet, null is stored.
        outState.putParcelable("chargeStatusBean", chargeStatus);
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String message) {
        FragmentToastHelper.show(this, resId, message);
    }
}
