/*
 * Connects ChargeStateActivity's annotated fields to views looked up by id in a source view. The
 * constructor fills all eight fields and fails if an id is missing or its view has the wrong type.
 * No listeners are attached, so unbind only clears the fields, and it may run only once.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.fendatix.p2p.widget.semicircleprgiress.SemicircleProgress;

public class ChargeStateActivity_ViewBinding<T extends ChargeStateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeStateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the declared type, so the gauge view in the layout must be a
    // SemicircleProgress.
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'mArcProgress'", SemicircleProgress.class);
    target.mTvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'mTvStateTitle'", TextView.class);
    target.mTvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'mTvCurrentProgress'", TextView.class);
    target.mChargeBoardLayout = Utils.findRequiredViewAsType(source, R.id.charge_board_layout, "field 'mChargeBoardLayout'", RelativeLayout.class);
    target.mTvChargeStateTips = Utils.findRequiredViewAsType(source, R.id.tv_charge_state_tips, "field 'mTvChargeStateTips'", TextView.class);
    target.mIvChargeStateTips = Utils.findRequiredViewAsType(source, R.id.iv_charge_state_tips, "field 'mIvChargeStateTips'", ImageView.class);
    target.mTvChargTime = Utils.findRequiredViewAsType(source, R.id.tv_charg_time, "field 'mTvChargTime'", TextView.class);
    target.mTvChargNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_charg_need_time, "field 'mTvChargNeedTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArcProgress = null;
    target.mTvStateTitle = null;
    target.mTvCurrentProgress = null;
    target.mChargeBoardLayout = null;
    target.mTvChargeStateTips = null;
    target.mIvChargeStateTips = null;
    target.mTvChargTime = null;
    target.mTvChargNeedTime = null;

    // Clearing the target lets the activity be released and makes the check above catch a repeated
    // call.
    this.target = null;
  }
}
