/*
 * Connects ResponsibleCancelFragment's six view fields to the views in its inflated layout. Clicks
 * on the penalty-standard text and on the submit button go to the fragment's single onClick, which
 * tells them apart by view id. Each click passes through a debouncing listener that ignores
 * repeats until the main thread has run again. unbind reverses all of this, once.
 */
package com.fendatix.p2p.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class ResponsibleCancelFragment_ViewBinding<T extends ResponsibleCancelFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTvStandard;

  private View viewBtnSubmit;

  @UiThread
  public ResponsibleCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted field description, when the id is missing from the
    // layout.
    target.mTvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'mTvStandard' and method 'onClick'");
    target.mTvStandard = Utils.castView(view, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    viewTvStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
    target.mRbAccout = Utils.findRequiredViewAsType(source, R.id.rb_accout, "field 'mRbAccout'", RadioButton.class);
    target.mRbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'mRbZhifubao'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWaitPay = null;
    target.mTvStandard = null;
    target.mRgPay = null;
    target.mRbAccout = null;
    target.mRbZhifubao = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    viewTvStandard.setOnClickListener(null);
    viewTvStandard = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
