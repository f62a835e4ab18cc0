/*
 * Connects a TSignDialog to its inflated view. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the dialog's package-visible fields. The two
 * protocol texts and the confirm button also get a click listener that forwards to target.onClick.
 * Those three views are kept in private fields so unbind can detach their listeners. unbind clears
 * every field it set and then the target, so a second call throws IllegalStateException.
 */
package com.fendatix.p2p.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class TSignDialog_ViewBinding<T extends TSignDialog> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is what the repeat-call check tests.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTvProtocol;

  private View viewTvProtocol2;

  private View viewBtnSure;

  @UiThread
  public TSignDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewTvProtocol = view;
    // Debouncing drops a click that comes too soon after another, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "field 'mTvProtocol2' and method 'onClick'");
    target.mTvProtocol2 = Utils.castView(view, R.id.tv_protocol2, "field 'mTvProtocol2'", TextView.class);
    viewTvProtocol2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tips checkbox and its text are bound as fields only and get no click listener.
    target.mCkTips = Utils.findRequiredViewAsType(source, R.id.ck_tips, "field 'mCkTips'", CheckBox.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    viewBtnSure = view;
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

    target.mCkAgreement = null;
    target.mTvProtocol = null;
    target.mTvProtocol2 = null;
    target.mCkTips = null;
    target.mTvTips = null;
    target.mBtnSure = null;

    // Removing the listeners releases the anonymous listeners that hold the dialog.
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvProtocol2.setOnClickListener(null);
    viewTvProtocol2 = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;

    this.target = null;
  }
}
