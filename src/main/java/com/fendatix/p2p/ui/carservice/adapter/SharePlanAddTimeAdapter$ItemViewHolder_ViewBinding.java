/*
 * Fills the four view fields of a SharePlanAddTimeAdapter ItemViewHolder from its item view and
 * nulls them again on unbind. Each lookup throws, naming the field, if the id is missing or the
 * view has another type.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SharePlanAddTimeAdapter$ItemViewHolder_ViewBinding<T extends SharePlanAddTimeAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SharePlanAddTimeAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is absent or of the wrong
    // class.
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancel = null;
    target.mTvTitle = null;
    target.mTvPeriod = null;
    target.mTvWeek = null;

    this.target = null;
  }
}
