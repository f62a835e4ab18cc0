/*
 * Binds the views of an inflated order-status layout onto an OrderStatusCompletedFragment's fields
 * and sends taps on four layouts to its browsePictures method. The constructor looks up each id
 * under the source view, stores the typed view in the target and keeps the four clickable views
 * here. unbind undoes exactly that: it nulls the target's view fields, detaches the listeners and
 * drops the target. It must follow construction and may run once per instance.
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

public class OrderStatusCompletedFragment_ViewBinding<T extends OrderStatusCompletedFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  protected T target;

  private View viewTotalCostLayout;

  private View viewCompensationLayout;

  private View viewGetCarLayout;

  private View viewReturnCarLayout;

  /**
   * Each lookup throws if source lacks the id or the view has the wrong type, so the layout must
   * contain every id below; the quoted descriptions only feed those error messages.
   */
  @UiThread
  public OrderStatusCompletedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
    target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
    target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
    // This layout is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTotalCostLayout' and method 'browsePictures'");
    target.mTotalCostLayout = Utils.castView(view, R.id.total_cost_layout, "field 'mTotalCostLayout'", LinearLayout.class);
    viewTotalCostLayout = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a double tap does not run browsePictures twice.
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
    // The get-car and return-car layouts have no target field and are bound only for clicks;
    // browsePictures tells all four sources apart by view id.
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

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that reach the target.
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
