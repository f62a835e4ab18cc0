/*
 * Binds the SharePlanRentInfoActivity layout to the activity's fields through ButterKnife's Utils
 * lookups. It also wires five views (time layout, location text, location icon, protocol text and
 * submit button) to the activity's single onClick(View) handler through DebouncingOnClickListener.
 * Every lookup is required, so the constructor throws if an id is missing from the view tree or a
 * view has the wrong type. unbind() reverses the constructor: it nulls each field, detaches each
 * click listener and drops the target, and a second call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class SharePlanRentInfoActivity_ViewBinding<T extends SharePlanRentInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() clears it, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each click-bound view is also kept here, apart from the target's fields, so that unbind can
     * still clear its listener after the target's references have been nulled.
     */
    private View timeLayoutView;
    private View tvLocationView;
    private View ivLocationView;
    private View tvProtocolView;
    private View btnSubmitView;

    /**
     * Runs on the UI thread. source is the view tree searched for every id, and each description
     * string is used only in the exception message raised when a view is missing or has the wrong
     * type.
     */
    @UiThread
    public SharePlanRentInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Shared holder for each click-bound view. It is looked up untyped first, so the same View
        // instance can be cast into the field, cached for unbind and given the listener.
        View view;
        target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", RelativeLayout.class);
        target.mTvSetTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_time_title, "field 'mTvSetTimeTitle'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvRentSumTips = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum_tips, "field 'mTvRentSumTips'", TextView.class);
        target.mTvOneDayPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_one_day_price_count, "field 'mTvOneDayPriceCount'", TextView.class);
        target.mEtRentSum = Utils.findRequiredViewAsType(source, R.id.et_rent_sum, "field 'mEtRentSum'", EditText.class);
        target.mTvElecPercentTips = Utils.findRequiredViewAsType(source, R.id.tv_elec_percent_tips, "field 'mTvElecPercentTips'", TextView.class);
        target.mTvOutTimeEle = Utils.findRequiredViewAsType(source, R.id.tv_out_time_ele, "field 'mTvOutTimeEle'", TextView.class);
        target.mEtElecPercent = Utils.findRequiredViewAsType(source, R.id.et_elec_percent, "field 'mEtElecPercent'", EditText.class);
        target.mCkTips = Utils.findRequiredViewAsType(source, R.id.ck_tips, "field 'mCkTips'", CheckBox.class);
        // mTimeLayout is both a field and a click source. The description names both, so a missing
        // id reports why the view is required.
        view = Utils.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout' and method 'onClick'");
        target.mTimeLayout = Utils.castView(view, R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
        timeLayoutView = view;
        // Every listener forwards to the same target.onClick, so the activity tells the sources
        // apart by view id. DebouncingOnClickListener drops clicks that arrive before the main
        // thread has finished with the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        target.mTvPeriod1 = Utils.findRequiredViewAsType(source, R.id.tv_period1, "field 'mTvPeriod1'", TextView.class);
        target.mTvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'mTvWeek1'", TextView.class);
        target.mTotalPeriodLayout = Utils.findRequiredViewAsType(source, R.id.total_period_layout, "field 'mTotalPeriodLayout'", LinearLayout.class);
        target.mPeriodLayout = Utils.findRequiredViewAsType(source, R.id.period_layout, "field 'mPeriodLayout'", RelativeLayout.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
        target.mTvPeriod2 = Utils.findRequiredViewAsType(source, R.id.tv_period2, "field 'mTvPeriod2'", TextView.class);
        target.mTvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'mTvWeek2'", TextView.class);
        target.mPeriodLayout2 = Utils.findRequiredViewAsType(source, R.id.period_layout2, "field 'mPeriodLayout2'", RelativeLayout.class);
        target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
        target.mTvPeriod3 = Utils.findRequiredViewAsType(source, R.id.tv_period3, "field 'mTvPeriod3'", TextView.class);
        target.mTvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'mTvWeek3'", TextView.class);
        target.mPeriodLayout3 = Utils.findRequiredViewAsType(source, R.id.period_layout3, "field 'mPeriodLayout3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        ivLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAddressLocationLayout = Utils.findRequiredViewAsType(source, R.id.address_location_layout, "field 'mAddressLocationLayout'", LinearLayout.class);
        // mLineLocation is kept as a plain View, so no type check or cast is done for it.
        target.mLineLocation = Utils.findRequiredView(source, R.id.line_location, "field 'mLineLocation'");
        target.mEtParkingLot = Utils.findRequiredViewAsType(source, R.id.et_parking_lot, "field 'mEtParkingLot'", EditText.class);
        target.mAddressDetailLayout = Utils.findRequiredViewAsType(source, R.id.address_detail_layout, "field 'mAddressDetailLayout'", LinearLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtUrgencyPhone = Utils.findRequiredViewAsType(source, R.id.et_urgency_phone, "field 'mEtUrgencyPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        // Cast to NoDoubleClickButton. If the layout declares a different type under btn_submit,
        // castView throws.
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Call it once, when the target is torn down. Because target is cleared at the end, a second
     * call fails fast with IllegalStateException before it can touch the already-nulled cached
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the view tree be released even if the activity object outlives
        // it.
        target.mStepLayout = null;
        target.mTvSetTimeTitle = null;
        target.mTvTips = null;
        target.mTvRentSumTips = null;
        target.mTvOneDayPriceCount = null;
        target.mEtRentSum = null;
        target.mTvElecPercentTips = null;
        target.mTvOutTimeEle = null;
        target.mEtElecPercent = null;
        target.mCkTips = null;
        target.mTimeLayout = null;
        target.mTvTitle1 = null;
        target.mTvPeriod1 = null;
        target.mTvWeek1 = null;
        target.mTotalPeriodLayout = null;
        target.mPeriodLayout = null;
        target.mTvTitle2 = null;
        target.mTvPeriod2 = null;
        target.mTvWeek2 = null;
        target.mPeriodLayout2 = null;
        target.mTvTitle3 = null;
        target.mTvPeriod3 = null;
        target.mTvWeek3 = null;
        target.mPeriodLayout3 = null;
        target.mTvLocation = null;
        target.mIvLocation = null;
        target.mAddressLocationLayout = null;
        target.mLineLocation = null;
        target.mEtParkingLot = null;
        target.mAddressDetailLayout = null;
        target.mEtPhone = null;
        target.mEtUrgencyPhone = null;
        target.mTvProtocol = null;
        target.mBtnSubmit = null;

        // The listeners are removed, not just dereferenced, because each anonymous listener
        // captures target and would otherwise keep the activity reachable through its views.
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        // Clearing target last is what marks this binding as used for the check at the top.
        this.target = null;
    }
}
