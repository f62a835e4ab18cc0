/*
 * Binds OrderListActivity's pager and radio group and sends clicks on all five radio buttons to
 * selectOrderFragment. The buttons get no fields on the activity; this binding holds them itself
 * only so unbind can take their listeners off. unbind clears the two fields, removes the five
 * listeners and drops target.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.CustomViewPager;
import com.fendatix.p2p.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View viewRbWaitHandle;

  private View viewRbHandling;

  private View viewRbWaitEvaluate;

  private View viewRbCompleted;

  private View viewRbClose;

  @UiThread
  public OrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.mRgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRgOrder'", RadioGroup.class);
    // The message names only the method, because these buttons are looked up for their listener
    // alone and are never cast.
    view = Utils.findRequiredView(source, R.id.rb_wait_handle, "method 'selectOrderFragment'");
    viewRbWaitHandle = view;
    // The debouncing listener swallows repeat clicks until the main thread finishes its current
    // pass, so a quick double tap selects and reloads a page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrderFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_handling, "method 'selectOrderFragment'");
    viewRbHandling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrderFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wait_evaluate, "method 'selectOrderFragment'");
    viewRbWaitEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrderFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_completed, "method 'selectOrderFragment'");
    viewRbCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrderFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_close, "method 'selectOrderFragment'");
    viewRbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrderFragment(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null only as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mRgOrder = null;

    // Each listener captures target, so clearing them keeps the buttons from holding on to the
    // activity.
    viewRbWaitHandle.setOnClickListener(null);
    viewRbWaitHandle = null;
    viewRbHandling.setOnClickListener(null);
    viewRbHandling = null;
    viewRbWaitEvaluate.setOnClickListener(null);
    viewRbWaitEvaluate = null;
    viewRbCompleted.setOnClickListener(null);
    viewRbCompleted = null;
    viewRbClose.setOnClickListener(null);
    viewRbClose = null;

    this.target = null;
  }
}
