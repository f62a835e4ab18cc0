/*
 * Binds a RentInfoDialog layout to the dialog's fields and sends taps on the cancel and accomplish
 * views to the dialog's onClick. The constructor does every lookup at once. unbind undoes the work
 * and can run only once, because it throws when the target is already cleared.
 */
package com.fendatix.p2p.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class RentInfoDialog_ViewBinding<T extends RentInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener after the target fields are nulled;
   * accomplishView is kept for the same reason.
   */
  private View cancelView;

  private View accomplishView;

  @UiThread
  public RentInfoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in the message if the id is missing or the
    // view has the wrong type, so a layout change shows up here rather than as a later null.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Debounced, so a burst of taps reaches onClick only once until the listener's posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.tv_accomplish, "field 'mTvAccomplish' and method 'onClick'");
    target.mTvAccomplish = Utils.castView(view, R.id.tv_accomplish, "field 'mTvAccomplish'", TextView.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCkTips = Utils.findRequiredViewAsType(source, R.id.ck_tips, "field 'mCkTips'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvCancel = null;
    target.mDivider = null;
    target.mTvAccomplish = null;
    target.mCkTips = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;

    this.target = null;
  }
}
