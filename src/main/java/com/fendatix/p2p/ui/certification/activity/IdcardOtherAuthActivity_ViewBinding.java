/*
 * Butter Knife binding that looks up tv_tips into mTvTips when constructed and clears that field
 * on unbind.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class IdcardOtherAuthActivity_ViewBinding<T extends IdcardOtherAuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdcardOtherAuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_tips or that view is not a TextView.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;

    this.target = null;
  }
}
