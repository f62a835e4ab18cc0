/*
 * Binds the cancel fragment's views into its fields and routes clicks on the agree button, the
 * refuse button and the reason row to operatorOrder, all through debouncing listeners. unbind
 * nulls the fields, detaches the listeners and clears the target, so a second unbind throws.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class OrderStatusTenantCancelFragment_ViewBinding<T extends OrderStatusTenantCancelFragment> implements Unbinder {
  /**
   * Stays non-null while bound; unbind uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewOperatorAgree;

  private View viewOperatorNotAgree;

  private View viewReasonLayout;

  @UiThread
  public OrderStatusTenantCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the layout lacks the id or the view is of another
    // type.
    target.mTvPaidRentSum = Utils.findRequiredViewAsType(source, R.id.tv_paid_rent_sum, "field 'mTvPaidRentSum'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // This view both fills a field and gets a click listener, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_operator_agree, "field 'mBtnOperatorAgree' and method 'operatorOrder'");
    target.mBtnOperatorAgree = Utils.castView(view, R.id.btn_operator_agree, "field 'mBtnOperatorAgree'", NoDoubleClickButton.class);
    viewOperatorAgree = view;
    // A debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operatorOrder(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operator_not_agree, "field 'mBtnOperatorNotAgree' and method 'operatorOrder'");
    target.mBtnOperatorNotAgree = Utils.castView(view, R.id.btn_operator_not_agree, "field 'mBtnOperatorNotAgree'", NoDoubleClickButton.class);
    viewOperatorNotAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operatorOrder(clickedView);
      }
    });
    // The reason row has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.reason_layout, "method 'operatorOrder'");
    viewReasonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operatorOrder(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPaidRentSum = null;
    target.mTvReason = null;
    target.mBtnOperatorAgree = null;
    target.mBtnOperatorNotAgree = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    viewOperatorAgree.setOnClickListener(null);
    viewOperatorAgree = null;
    viewOperatorNotAgree.setOnClickListener(null);
    viewOperatorNotAgree = null;
    viewReasonLayout.setOnClickListener(null);
    viewReasonLayout = null;

    this.target = null;
  }
}
