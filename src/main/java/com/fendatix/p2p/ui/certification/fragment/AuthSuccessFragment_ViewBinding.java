/*
 * Connects AuthSuccessFragment's annotated fields to views inside a given root view and clears
 * them again. The constructor looks up each required id and casts it to the declared type. It also
 * attaches a debouncing listener to the submit button that forwards clicks to the fragment's
 * onClick. unbind nulls the fragment's fields, detaches that listener and drops the target, so it
 * can run only once per binding.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class AuthSuccessFragment_ViewBinding<T extends AuthSuccessFragment> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public AuthSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvAuthState = Utils.findRequiredViewAsType(source, R.id.iv_auth_state, "field 'mIvAuthState'", ImageView.class);
    target.mTvAuthStateTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_state_tips, "field 'mTvAuthStateTips'", TextView.class);
    target.mTvAuthStateHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_state_hint, "field 'mTvAuthStateHint'", TextView.class);
    // The button is first looked up as a plain View, so the same instance can receive the click
    // listener and then be cast into the field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
    // Kept apart from the fragment's field so unbind can still detach the listener after that
    // field is set to null.
    viewBtnSubmit = view;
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
    // A null target means unbind has already run, so a second call fails with
    // IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthState = null;
    target.mTvAuthStateTips = null;
    target.mTvAuthStateHint = null;
    target.mBtnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
