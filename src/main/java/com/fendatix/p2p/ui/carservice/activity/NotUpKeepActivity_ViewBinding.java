/*
 * Connects NotUpKeepActivity's annotated fields to views in the given layout and routes taps on
 * last step, accomplish, close and submit to its onClick. The constructor fills every field and
 * keeps the four clickable views so unbind can detach their listeners. unbind nulls every field
 * and may run only once.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.p2p.R;

public class NotUpKeepActivity_ViewBinding<T extends NotUpKeepActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLastStep;

  private View viewAccomplish;

  private View viewClose;

  private View viewSubmit;

  @UiThread
  public NotUpKeepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw, naming the field, if the id is missing from the layout;
    // castView throws if the view has another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_last_step, "field 'mTvLastStep' and method 'onClick'");
    target.mTvLastStep = Utils.castView(view, R.id.tv_last_step, "field 'mTvLastStep'", TextView.class);
    viewLastStep = view;
    // DebouncingOnClickListener drops a quick repeat tap, so a double tap on accomplish does not
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accomplish, "field 'mTvAccomplish' and method 'onClick'");
    target.mTvAccomplish = Utils.castView(view, R.id.tv_accomplish, "field 'mTvAccomplish'", TextView.class);
    viewAccomplish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and the input layout are bound as fields only; no click handler is attached to them
    // here.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelView_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelView_month, "field 'mWheelViewMonth'", WheelView.class);
    // The wheels get no click routing; the activity sets their selection listeners itself.
    target.mWheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelView_day, "field 'mWheelViewDay'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvLastStep = null;
    target.mTvAccomplish = null;
    target.mInputLayout = null;
    target.mIvClose = null;
    target.mBtnCancel = null;
    target.mBtnSubmit = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mWheelViewDay = null;

    // Removing the listeners drops their references to the activity, which each one holds through
    // target.
    viewLastStep.setOnClickListener(null);
    viewLastStep = null;
    viewAccomplish.setOnClickListener(null);
    viewAccomplish = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
