/*
 * Binds OrderDetailActivity's twenty-two view fields to the views of its layout and wires one
 * click, on mTvRentName, to the activity's onClick method. The constructor resolves every id under
 * source and stores the result on target. unbind clears those fields, removes the one listener and
 * drops target, so a second unbind fails.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View viewTvRentName;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mTvStatusTips'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    // This view is fetched untyped first because it serves both a field and a listener. castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_rent_name, "field 'mTvRentName' and method 'onClick'");
    target.mTvRentName = Utils.castView(view, R.id.tv_rent_name, "field 'mTvRentName'", TextView.class);
    viewTvRentName = view;
    // The debouncing listener ignores repeat clicks until the main thread's current pass ends,
    // then forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    target.mOrderCreateTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_create_time_layout, "field 'mOrderCreateTimeLayout'", LinearLayout.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvGetCarTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time_title, "field 'mTvGetCarTimeTitle'", TextView.class);
    target.mTvGetCarTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time_day, "field 'mTvGetCarTimeDay'", TextView.class);
    target.mTvGetCarTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time_hour, "field 'mTvGetCarTimeHour'", TextView.class);
    target.mTvRetCarTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ret_car_time_title, "field 'mTvRetCarTimeTitle'", TextView.class);
    target.mTvRetCarTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_ret_car_time_day, "field 'mTvRetCarTimeDay'", TextView.class);
    target.mTvRetCarTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_ret_car_time_hour, "field 'mTvRetCarTimeHour'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    // The submit button and the compensation text are bound as fields only; this binding attaches
    // no listener to them.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
    target.mTvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    target.mTvWaitPaySum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_sum, "field 'mTvWaitPaySum'", TextView.class);
    target.mTvPayCompensation = Utils.findRequiredViewAsType(source, R.id.tv_pay_compensation, "field 'mTvPayCompensation'", NoDoubleClickTextView.class);
    target.mBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'mBottomBtnLayout'", LinearLayout.class);
    target.mBottomWaitPayLayout = Utils.findRequiredViewAsType(source, R.id.bottom_wait_pay_layout, "field 'mBottomWaitPayLayout'", ConstraintLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the torn-down layout.
    target.mTvStatusTips = null;
    target.mTvStatus = null;
    target.mTvOrderId = null;
    target.mTvRentName = null;
    target.mTvCarNo = null;
    target.mOrderCreateTimeLayout = null;
    target.mTvOrderCreateTime = null;
    target.mTvGetCarTimeTitle = null;
    target.mTvGetCarTimeDay = null;
    target.mTvGetCarTimeHour = null;
    target.mTvRetCarTimeTitle = null;
    target.mTvRetCarTimeDay = null;
    target.mTvRetCarTimeHour = null;
    target.mTvDuration = null;
    target.mTopLayout = null;
    target.mBtnSubmit = null;
    target.mTvWaitPay = null;
    target.mTvWaitPaySum = null;
    target.mTvPayCompensation = null;
    target.mBottomBtnLayout = null;
    target.mBottomWaitPayLayout = null;
    target.mBottomLayout = null;

    // The listener captures target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the activity reachable.
    viewTvRentName.setOnClickListener(null);
    viewTvRentName = null;

    this.target = null;
  }
}
