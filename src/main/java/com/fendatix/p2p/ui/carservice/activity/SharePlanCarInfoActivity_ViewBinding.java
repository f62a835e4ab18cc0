/*
 * Binds the car-info screen's views into fields of the activity. Clicks from the submit button and
 * eight image views all go to the activity's single onClick method, which must tell them apart by
 * view id. The constructor throws if any listed view is missing from the layout or has the wrong
 * type, and the error message names the field. unbind reverses every step: it nulls each bound
 * field, removes each click listener and drops the held views, and it can run only once.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SharePlanCarInfoActivity_ViewBinding<T extends SharePlanCarInfoActivity> implements Unbinder {
    protected T target;

    /**
     * The nine click-bound views are kept here, apart from the activity's fields, so unbind can
     * still detach their listeners after those fields have been nulled.
     */
    private View submitView;
    private View leftFrontView;
    private View leftFrontClearView;
    private View rightBackView;
    private View rightBackClearView;
    private View centralControlView;
    private View centralControlClearView;
    private View interiorView;
    private View interiorClearView;

    @UiThread
    public SharePlanCarInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The step layout is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.mStepLayout = Utils.findRequiredView(source, R.id.step_layout, "field 'mStepLayout'");
        // Both flow layouts are only looked up and cast. No listener is attached to them here.
        target.mFlowLayoutConfig = Utils.findRequiredViewAsType(source, R.id.flowlayout_config, "field 'mFlowLayoutConfig'", TagFlowLayout.class);
        target.mFlowLayoutRequire = Utils.findRequiredViewAsType(source, R.id.flowlayout_require, "field 'mFlowLayoutRequire'", TagFlowLayout.class);
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(btn_submit, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitView = btn_submit;
        // Every click listener in this constructor is a debouncing listener that forwards the
        // tapped view to target.onClick, so a rapid second tap is dropped rather than handled
        // twice.
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The car name text view needs only a field, so it uses the single typed lookup instead of
        // the find-then-cast pair used for clickable views.
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
        // Each image view is followed by its matching clear view. Both are clickable and both call
        // the same onClick, so an image and its clear view differ only by id.
        View iv_left_front = Utils.findRequiredView(source, R.id.iv_left_front, "field 'mIvLeftFront' and method 'onClick'");
        target.mIvLeftFront = Utils.castView(iv_left_front, R.id.iv_left_front, "field 'mIvLeftFront'", ImageView.class);
        leftFrontView = iv_left_front;
        iv_left_front.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_left_front_clear = Utils.findRequiredView(source, R.id.iv_left_front_clear, "field 'mIvLeftFrontClear' and method 'onClick'");
        target.mIvLeftFrontClear = Utils.castView(iv_left_front_clear, R.id.iv_left_front_clear, "field 'mIvLeftFrontClear'", ImageView.class);
        leftFrontClearView = iv_left_front_clear;
        iv_left_front_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The right-back pair repeats the find, cast, store and listen steps of the left-front
        // pair.
        View iv_right_back = Utils.findRequiredView(source, R.id.iv_right_back, "field 'mIvRightBack' and method 'onClick'");
        target.mIvRightBack = Utils.castView(iv_right_back, R.id.iv_right_back, "field 'mIvRightBack'", ImageView.class);
        rightBackView = iv_right_back;
        iv_right_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_right_back_clear = Utils.findRequiredView(source, R.id.iv_right_back_clear, "field 'mIvRightBackClear' and method 'onClick'");
        target.mIvRightBackClear = Utils.castView(iv_right_back_clear, R.id.iv_right_back_clear, "field 'mIvRightBackClear'", ImageView.class);
        rightBackClearView = iv_right_back_clear;
        iv_right_back_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The central-control and interior pairs follow the same steps. Each view gets its own
        // stored reference for unbind.
        View iv_central_control = Utils.findRequiredView(source, R.id.iv_central_control, "field 'mIvCentralControl' and method 'onClick'");
        target.mIvCentralControl = Utils.castView(iv_central_control, R.id.iv_central_control, "field 'mIvCentralControl'", ImageView.class);
        centralControlView = iv_central_control;
        iv_central_control.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_central_control_clear = Utils.findRequiredView(source, R.id.iv_central_control_clear, "field 'mIvCentralControlClear' and method 'onClick'");
        target.mIvCentralControlClear = Utils.castView(iv_central_control_clear, R.id.iv_central_control_clear, "field 'mIvCentralControlClear'", ImageView.class);
        centralControlClearView = iv_central_control_clear;
        iv_central_control_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_interior = Utils.findRequiredView(source, R.id.iv_interior, "field 'mIvInterior' and method 'onClick'");
        target.mIvInterior = Utils.castView(iv_interior, R.id.iv_interior, "field 'mIvInterior'", ImageView.class);
        interiorView = iv_interior;
        iv_interior.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_interior_clear = Utils.findRequiredView(source, R.id.iv_interior_clear, "field 'mIvInteriorClear' and method 'onClick'");
        target.mIvInteriorClear = Utils.castView(iv_interior_clear, R.id.iv_interior_clear, "field 'mIvInteriorClear'", ImageView.class);
        interiorClearView = iv_interior_clear;
        iv_interior_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox and the text input are bound as fields only and get no listener in this
        // class.
        target.mCkOtherAgreement = Utils.findRequiredViewAsType(source, R.id.ck_other_agreement, "field 'mCkOtherAgreement'", CheckBox.class);
        target.mEtOtherInput = Utils.findRequiredViewAsType(source, R.id.et_other_input, "field 'mEtOtherInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the very end, so a second unbind throws here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first, so the activity keeps no view references once unbinding
        // finishes.
        target.mStepLayout = null;
        target.mFlowLayoutConfig = null;
        target.mFlowLayoutRequire = null;
        target.mBtnSubmit = null;
        target.mTvCarName = null;
        target.mIvLeftFront = null;
        target.mIvLeftFrontClear = null;
        target.mIvRightBack = null;
        target.mIvRightBackClear = null;
        target.mIvCentralControl = null;
        target.mIvCentralControlClear = null;
        target.mIvInterior = null;
        target.mIvInteriorClear = null;
        target.mCkOtherAgreement = null;
        target.mEtOtherInput = null;

        // Each of the nine stored views has its listener removed and is then dropped, so none of
        // them keeps a listener that points back at the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        leftFrontView.setOnClickListener(null);
        leftFrontView = null;
        leftFrontClearView.setOnClickListener(null);
        leftFrontClearView = null;
        rightBackView.setOnClickListener(null);
        rightBackView = null;
        rightBackClearView.setOnClickListener(null);
        rightBackClearView = null;
        centralControlView.setOnClickListener(null);
        centralControlView = null;
        centralControlClearView.setOnClickListener(null);
        centralControlClearView = null;
        interiorView.setOnClickListener(null);
        interiorView = null;
        interiorClearView.setOnClickListener(null);
        interiorClearView = null;
        this.target = null;
    }
}
