/*
 * Binds the views of an inflated layout onto an OrderStatusEvaluateFragment's fields and routes
 * taps on four layouts to its browsePictures method. The constructor resolves every id under the
 * source view, assigns the typed views to the target and keeps the four clickable views privately.
 * unbind reverses this by nulling the target's fields, removing the listeners and forgetting the
 * target. A second unbind call is rejected.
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

public class OrderStatusEvaluateFragment_ViewBinding<T extends OrderStatusEvaluateFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to refuse a repeated call.
   */
  protected T target;

  private View viewTotalCostLayout;

  private View viewCompensationLayout;

  private View viewGetCarLayout;

  private View viewReturnCarLayout;

  /**
   * Every required lookup throws when the id is missing from source or the view has an unexpected
   * type, so construction fails fast on a layout that does not match.
   */
  @UiThread
  public OrderStatusEvaluateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
    target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
    target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
    // Found once as a View, cast for the target's field, then kept so unbind can later clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTotalCostLayout' and method 'browsePictures'");
    target.mTotalCostLayout = Utils.castView(view, R.id.total_cost_layout, "field 'mTotalCostLayout'", LinearLayout.class);
    viewTotalCostLayout = view;
    // Debouncing ignores taps that arrive before the main thread has finished with the previous
    // one, which keeps a quick double tap from launching a screen twice.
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
    // These two layouts are bound only for their clicks and have no field on the target; all four
    // listeners call the same browsePictures.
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
    // Throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvRentSum = null;
    target.mTvPayRealTips = null;
    target.mTvPayReal = null;
    target.mTotalCostLayout = null;
    target.mTvGetPhotoCount = null;
    target.mTvReturnPhotoCount = null;
    target.mCompensationLayout = null;
    target.mTvApplyCompensationSum = null;
    target.mTvApplyCompensationStatus = null;

    // Clearing the listeners before dropping the view references stops the views from keeping the
    // target reachable through them.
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
