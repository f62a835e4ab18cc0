/*
 * Binds AccountActivity's four text views from the inflated layout and gives the three action
 * views click listeners that forward to target.onClick. The three views with listeners are kept in
 * fields so unbind can detach them. unbind nulls the activity's view fields and can run only once.
 */
package com.fendatix.p2p.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  private View view2131231496;

  private View view2131231670;

  private View view2131231435;

  /**
   * Each required lookup fails if its id is missing or has the wrong view type, so the layout must
   * contain all four views.
   */
  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvAccountBlance = Utils.findRequiredViewAsType(source, R.id.tv_account_blance, "field 'mTvAccountBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit' and method 'onClick'");
    target.mTvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    view2131231496 = view;
    // A click passes Butter Knife's debouncing listener first, then the activity's own
    // repeat-click check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "field 'mTvAccountDetail' and method 'onClick'");
    target.mTvAccountDetail = Utils.castView(view, R.id.tv_account_detail, "field 'mTvAccountDetail'", TextView.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAccountBlance = null;
    target.mTvDeposit = null;
    target.mTvWithdraw = null;
    target.mTvAccountDetail = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the target, alive.
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;

    this.target = null;
  }
}
