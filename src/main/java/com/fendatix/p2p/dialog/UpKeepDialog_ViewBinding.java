/*
 * Connects an UpKeepDialog to its inflated view. It looks up the background image, the close icon
 * and both answer texts by id and stores them in the dialog's fields. The close icon and the two
 * texts also get a debouncing click listener that forwards to target.onClick. These three views
 * are kept privately so unbind can remove their listeners later. unbind clears each bound field,
 * the saved views and the target, and a repeat call throws IllegalStateException.
 */
package com.fendatix.p2p.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class UpKeepDialog_ViewBinding<T extends UpKeepDialog> implements Unbinder {
  /**
   * Cleared at the end of unbind, which the repeat-call check relies on.
   */
  protected T target;

  private View viewIvClose;

  private View viewTvNotUpkeep;

  private View viewTvHadUpkeep;

  @UiThread
  public UpKeepDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The background image is bound as a field only and gets no click listener.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Debouncing drops a click that comes too soon after another, so a quick double tap cannot
    // call the listener and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_upkeep, "field 'mTvNotUpkeep' and method 'onClick'");
    target.mTvNotUpkeep = Utils.castView(view, R.id.tv_not_upkeep, "field 'mTvNotUpkeep'", NoDoubleClickTextView.class);
    viewTvNotUpkeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_had_upkeep, "field 'mTvHadUpkeep' and method 'onClick'");
    target.mTvHadUpkeep = Utils.castView(view, R.id.tv_had_upkeep, "field 'mTvHadUpkeep'", NoDoubleClickTextView.class);
    viewTvHadUpkeep = view;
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
    // Rejects a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mIvClose = null;
    target.mTvNotUpkeep = null;
    target.mTvHadUpkeep = null;

    // Removing the listeners releases the anonymous listeners that hold the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvNotUpkeep.setOnClickListener(null);
    viewTvNotUpkeep = null;
    viewTvHadUpkeep.setOnClickListener(null);
    viewTvHadUpkeep = null;

    this.target = null;
  }
}
