/*
 * Fills OtherSetActivity's annotated fields from the layout and sends taps on the battery row to
 * clickEvent. The row view is kept so unbind can detach its listener. unbind nulls every field and
 * throws if it runs a second time.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.kyleduo.switchbutton.SwitchButton;

public class OtherSetActivity_ViewBinding<T extends OtherSetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewElecLayout;

  @UiThread
  public OtherSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mSbOperator = Utils.findRequiredViewAsType(source, R.id.sb_operator, "field 'mSbOperator'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.elec_layout, "field 'mElecLayout' and method 'clickEvent'");
    target.mElecLayout = Utils.castView(view, R.id.elec_layout, "field 'mElecLayout'", ConstraintLayout.class);
    viewElecLayout = view;
    // Debounced so a quick double tap cannot reach clickEvent twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mTvElec = Utils.findRequiredViewAsType(source, R.id.tv_elec, "field 'mTvElec'", TextView.class);
    target.mTvElecPercent = Utils.findRequiredViewAsType(source, R.id.tv_elec_percent, "field 'mTvElecPercent'", TextView.class);
    target.mTvElecTips = Utils.findRequiredViewAsType(source, R.id.tv_elec_tips, "field 'mTvElecTips'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSbOperator = null;
    target.mElecLayout = null;
    target.mTvElec = null;
    target.mTvElecPercent = null;
    target.mTvElecTips = null;
    target.mIvArrow = null;

    // Removing the listener drops its reference to the activity, held through target.
    viewElecLayout.setOnClickListener(null);
    viewElecLayout = null;

    this.target = null;
  }
}
