/*
 * Binds the compensation fragment's layout into its fields and wires four rows to browsePictures
 * through debouncing listeners; browsePictures branches on the clicked id. The total-cost and
 * compensation rows are both fields and click targets, while the pick-up and return rows are click
 * targets only. unbind nulls every field, detaches the four listeners and clears target, so
 * calling it twice throws.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusTenantPayCompensationFragment_ViewBinding<T extends OrderStatusTenantPayCompensationFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; null means the bindings are cleared.
   */
  protected T target;

  /**
   * Each click view is held so its listener can be removed in unbind.
   */
  private View viewTotalCostLayout;

  private View viewCompensationLayout;

  private View viewGetCarLayout;

  private View viewReturnCarLayout;

  @UiThread
  public OrderStatusTenantPayCompensationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the layout lacks the id or the view is of another
    // type, and the message names the field.
    target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
    target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
    target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
    // Looked up once as a View, so the same instance gets both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTotalCostLayout' and method 'browsePictures'");
    target.mTotalCostLayout = Utils.castView(view, R.id.total_cost_layout, "field 'mTotalCostLayout'", LinearLayout.class);
    viewTotalCostLayout = view;
    // Every listener calls the same browsePictures, which decides by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.browsePictures(clickedView);
      }
    });
    target.mTvGetPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_get_photo_count, "field 'mTvGetPhotoCount'", TextView.class);
    target.mTvReturnPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_return_photo_count, "field 'mTvReturnPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_compensation_layout, "field 'mCompensationLayout' and method 'browsePictures'");
    target.mCompensationLayout = Utils.castView(view, R.id.apply_compensation_layout, "field 'mCompensationLayout'", LinearLayout.class);
    viewCompensationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.browsePictures(clickedView);
      }
    });
    target.mTvApplyCompensationSum = Utils.findRequiredViewAsType(source, R.id.tv_apply_compensation_sum, "field 'mTvApplyCompensationSum'", TextView.class);
    target.mTvApplyCompensationStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_compensation_status, "field 'mTvApplyCompensationStatus'", TextView.class);
    // These two rows have no field; the binding keeps them only so it can clear their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.get_car_layout, "method 'browsePictures'");
    viewGetCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.browsePictures(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_car_layout, "method 'browsePictures'");
    viewReturnCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.browsePictures(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, showOrderDetail would hit null views, so it must only run while the views are
    // bound.
    target.mTvRentSum = null;
    target.mTvPayRealTips = null;
    target.mTvPayReal = null;
    target.mTotalCostLayout = null;
    target.mTvGetPhotoCount = null;
    target.mTvReturnPhotoCount = null;
    target.mCompensationLayout = null;
    target.mTvApplyCompensationSum = null;
    target.mTvApplyCompensationStatus = null;

    // Listeners are detached before the references are dropped, so the views stop pointing back at
    // the fragment.
    viewTotalCostLayout.setOnClickListener(null);
    viewTotalCostLayout = null;
    viewCompensationLayout.setOnClickListener(null);
    viewCompensationLayout = null;
    viewGetCarLayout.setOnClickListener(null);
    viewGetCarLayout = null;
    viewReturnCarLayout.setOnClickListener(null);
    viewReturnCarLayout = null;

    this.target = null;
  }
}
