/*
 * Connects CarLogActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the date bar to its onClick. The constructor fills every field and fails if an id is
 * missing or its view has another type. unbind reverses that by clearing the fields and the
 * listener, and it may be called only once.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class CarLogActivity_ViewBinding<T extends CarLogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View timeLayoutView;

  @UiThread
  public CarLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout' and method 'onClick'");
    target.mTimeLayout = Utils.castView(view, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    timeLayoutView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTotalMail = Utils.findRequiredViewAsType(source, R.id.tv_total_mail, "field 'mTvTotalMail'", TextView.class);
    target.mMailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mMailLayout'", LinearLayout.class);
    target.mTvTotalSave = Utils.findRequiredViewAsType(source, R.id.tv_total_save, "field 'mTvTotalSave'", TextView.class);
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'mSaveLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvYear = null;
    target.mTvMonth = null;
    target.mTimeLayout = null;
    target.mTvTotalMail = null;
    target.mMailLayout = null;
    target.mTvTotalSave = null;
    target.mSaveLayout = null;

    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;

    this.target = null;
  }
}
