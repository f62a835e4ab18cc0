/*
 * Binds the list, cancel, divider and accomplish views of the repeat-days layout to
 * SetRepeatTimeDialog's fields and sends cancel and accomplish taps to its onClick, which branches
 * on the view id. unbind clears the fields, detaches both listeners and throws if it is called a
 * second time.
 */
package com.fendatix.p2p.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SetRepeatTimeDialog_ViewBinding<T extends SetRepeatTimeDialog> implements Unbinder {
  protected T target;

  /**
   * Held because unbind nulls the target's fields before removing listeners, leaving these as the
   * only references to the clickable views.
   */
  private View cancelView;

  private View accomplishView;

  @UiThread
  public SetRepeatTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws here with the field name in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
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
    // Both listeners are debounced, so a quick double tap cannot run the dismiss path twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTvCancel = null;
    target.mDivider = null;
    target.mTvAccomplish = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;

    this.target = null;
  }
}
