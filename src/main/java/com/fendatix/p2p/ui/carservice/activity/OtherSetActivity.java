/*
 * Shows two car settings, an auto-order switch and a low-battery offline threshold, and saves each
 * change through CarOtherPresenter.saveCarOther, keyed by the stored car id. Starting values come
 * from the intent or, after recreation, from saved state. Toggling the switch saves at once.
 * Tapping the battery row opens a wheel dialog of 1% to 50%, and a choice updates the label and
 * saves. The presenter replies through showMessage or showError with the setting name, which
 * decides whether an event is posted or the switch is flipped back.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.WheelViewCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.event.CodeHolder;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.presenter.CarOtherPresenter;
import com.fendatix.p2p.ui.carservice.contract.ErrorContract;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

public class OtherSetActivity extends BaseZcActivity<CarOtherPresenter> implements ErrorContract.View2 {

    @BindView(R.id.sb_operator)
    SwitchButton mSbOperator;
    @BindView(R.id.elec_layout)
    ConstraintLayout mElecLayout;
    @BindView(R.id.tv_elec)
    TextView mTvElec;
    @BindView(R.id.tv_elec_percent)
    TextView mTvElecPercent;
    @BindView(R.id.tv_elec_tips)
    TextView mTvElecTips;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    private WheelViewCommonDialog valueDialog;
    /**
     * 0 while the switch is on and 1 while it is off, as mapped in the switch listener.
     */
    private int autoOrderStatus;
    /**
     * Threshold as a bare number string without the percent sign, e.g. "20"; null or empty means
     * not set.
     */
    private String offlineElec;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_set;
    }

    /**
     * status and elec become autoOrderStatus and offlineElec in onCreate.
     */
    public static void start(Context context, int status, String elec) {
        Intent intent = new Intent(context, OtherSetActivity.class);
        intent.putExtra("autoOrder", status);
        intent.putExtra("autoOffline", elec);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a change made on this page survives
        // recreation.
        if (savedInstanceState != null) {
            autoOrderStatus = savedInstanceState.getInt("autoOrder");
            offlineElec = savedInstanceState.getString("autoOffline");
        } else {
            autoOrderStatus = getIntent().getIntExtra("autoOrder", 0);
            offlineElec = getIntent().getStringExtra("autoOffline");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.other_set_title);
        // setCheckedNoEvent below places the switch without firing this listener, so opening the
        // page sends no save.
        mSbOperator.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                autoOrderStatus = 0;
            } else {
                autoOrderStatus = 1;
            }
            String carId = PrefsHub.getReservedUserSlotB();
            if (!TextUtils.isEmpty(carId)) {
                // Auto-order is sent as the status argument, with an empty string in the value
                // argument.
                presenter.saveCarOther("autoOrder", Long.parseLong(carId), autoOrderStatus, "");
            }
        });
        if (autoOrderStatus == 0) {
            mSbOperator.setCheckedNoEvent(true);
        } else {
            mSbOperator.setCheckedNoEvent(false);
        }
        if (!TextUtils.isEmpty(offlineElec)) {
            mTvElecPercent.setText("电量低于"+offlineElec+"%");
        } else {
            mTvElecPercent.setText("未设置");
        }
        // The dialog is built after offlineElec is set so its wheel opens on the current
        // threshold.
        initElecDialog();
    }

    @OnClick(R.id.elec_layout)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.elec_layout:
                // Prevents showing the same dialog fragment again while it is still added, which
                // FragmentManager would reject.
                if (!valueDialog.isAdded()) {
                    valueDialog.show(getSupportFragmentManager(), WheelViewCommonDialog.TAG);
                }
                break;
        }
    }

    /**
     * Builds 50 entries, from 1% to 50%. The start position is the entry matching offlineElec:
     * "20" gives 19. An unset or out-of-range value leaves the position at 0, the 1% entry.
     */
    private void initElecDialog() {
        ArrayList<String> data = new ArrayList<>();
        int position = 0;
        for (int idx = 1; idx <= 50; idx++) {
            data.add(String.valueOf(idx)+"%");
            if (TextUtils.equals(offlineElec, String.valueOf(idx))) {
                position = idx - 1;
            }
        }
        valueDialog = WheelViewCommonDialog.newInstance(position, data);
        valueDialog.setCancelTextColor(R.color.sel_pickview_cancel_color);
        valueDialog.setOnValueSelectListener((value, position1) -> onElecSelected(value));
    }

    private void onElecSelected(String value) {
        mTvElecPercent.setText("电量低于"+value);
        // Strips the percent sign so the stored and sent value has the same form as the intent
        // extra; 35% becomes 35.
        offlineElec = value.replace("%", "");
        String carId = PrefsHub.getReservedUserSlotB();
        if (!TextUtils.isEmpty(carId)) {
            // -1 fills the status argument, which carries a value only for auto-order.
            presenter.saveCarOther("autoOffline", Long.parseLong(carId), -1, offlineElec);
        }
    }

    @Override
    public void showMessage(String setting) {
        // setting is the key passed to saveCarOther. Only auto-order changes are broadcast, with
        // code 32 and the new status.
        showToast("设置成功");
        if (TextUtils.equals("autoOrder", setting)) {
            EventBusUtils.post(new ResultHolder(32, new CodeHolder(autoOrderStatus)));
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
    public void showError(String message, String method) {
        showToast(message);
        if (TextUtils.equals("autoOrder", method)) {
            // The user has already moved the switch, so flipping it back without an event undoes
            // the visible change and triggers no second save.
            mSbOperator.setCheckedNoEvent(!mSbOperator.isChecked());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys the intent uses, so onCreate reads either source the same way.
        outState.putInt("autoOrder", autoOrderStatus);
        outState.putString("autoOffline", offlineElec);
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
