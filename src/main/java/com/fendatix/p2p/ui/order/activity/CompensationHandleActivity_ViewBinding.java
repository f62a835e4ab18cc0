/*
 * Connects the compensation screen to its inflated layout by looking up each annotated view by id,
 * casting it to the field's type and assigning it to the activity. The submit button and the
 * standard link also get click listeners that forward to the activity's onClick, and these two
 * views are kept so their listeners can be detached later. Calling unbind clears every view field
 * and listener, and calling it a second time throws.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.ScrollListView;
import com.fendatix.p2p.R;

public class CompensationHandleActivity_ViewBinding<T extends CompensationHandleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View view2131230831;

  /**
   * Kept only so unbind can remove the standard link's listener.
   */
  private View view2131231620;

  @UiThread
  public CompensationHandleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an error naming the field when the layout lacks the id or the view has
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ScrollListView.class);
    target.mRecyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'mRecyclerImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230831 = view;
    // The debouncing listener drops a click that follows another too closely, which keeps double
    // taps from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCkReasonOther = Utils.findRequiredViewAsType(source, R.id.ck_reason_other, "field 'mCkReasonOther'", CheckBox.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    target.mEtSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'mEtSum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'mTvStandard' and method 'onClick'");
    target.mTvStandard = Utils.castView(view, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mRecyclerImg = null;
    target.mBtnSubmit = null;
    target.mCkReasonOther = null;
    target.mEtOther = null;
    target.mEtSum = null;
    target.mTvStandard = null;

    // Removing the listeners releases the anonymous classes that still refer to the activity.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231620.setOnClickListener(null);
    view2131231620 = null;

    this.target = null;
  }
}
