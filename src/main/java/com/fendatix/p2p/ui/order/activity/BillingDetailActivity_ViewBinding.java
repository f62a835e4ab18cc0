/*
 * Connects BillingDetailActivity's eight view fields to the views found by id under a root view,
 * and disconnects them again. The constructor fills the fields, and unbind sets them back to null.
 * unbind may run only once per binding.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class BillingDetailActivity_ViewBinding<T extends BillingDetailActivity> implements Unbinder {
  /**
   * Held so that unbind can clear the same activity's fields, and set to null afterwards to mark
   * the binding as spent.
   */
  protected T target;

  @UiThread
  public BillingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'mTvPlanTime'", TextView.class);
    target.mTvPlanMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'mTvPlanMoney'", TextView.class);
    target.mTvPlanTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_plan_time_tips, "field 'mTvPlanTimeTips'", TextView.class);
    target.mTimeoutLayout = Utils.findRequiredViewAsType(source, R.id.timeout_layout, "field 'mTimeoutLayout'", ConstraintLayout.class);
    target.mTvTimeoutTime = Utils.findRequiredViewAsType(source, R.id.tv_timeout_time, "field 'mTvTimeoutTime'", TextView.class);
    target.mTvTimeoutMoney = Utils.findRequiredViewAsType(source, R.id.tv_timeout_money, "field 'mTvTimeoutMoney'", TextView.class);
    target.mTvTimeoutTips = Utils.findRequiredViewAsType(source, R.id.tv_timeout_tips, "field 'mTvTimeoutTips'", TextView.class);
    target.mTvKilomMoney = Utils.findRequiredViewAsType(source, R.id.tv_kilom_money, "field 'mTvKilomMoney'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPlanTime = null;
    target.mTvPlanMoney = null;
    target.mTvPlanTimeTips = null;
    target.mTimeoutLayout = null;
    target.mTvTimeoutTime = null;
    target.mTvTimeoutMoney = null;
    target.mTvTimeoutTips = null;
    target.mTvKilomMoney = null;

    this.target = null;
  }
}
