/*
 * Wires LoginActivity's fields and handlers to the inflated layout. The constructor finds each
 * required view in source by id and casts it into the matching target field. It also routes the
 * two edit fields' text changes to textMobileChanged and textVerifyChanged, and five views' clicks
 * to onClick. The binding keeps its own references to these views and the watcher objects so that
 * unbind can detach exactly what it attached. unbind may run only once; afterwards every bound
 * field of the activity is null.
 */
package com.fendatix.p2p.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.KeyboardLayout;
import com.fendatix.lib.widget.PhoneEditText;
import com.fendatix.p2p.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the mark that bindings were
   * already cleared.
   */
  protected T target;

  private View viewEtPhone;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher viewEtPhoneTextWatcher;

  private View viewIvPhoneClear;

  private View viewEtVerifyCode;

  private TextWatcher viewEtVerifyCodeTextWatcher;

  private View viewIvVerifyClear;

  private View viewTvGetVerify;

  private View viewBtnSubmit;

  private View viewTvProtocol;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error Utils raises when the id is missing or the view
    // has the wrong type, so a layout change fails loudly here.
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'mKeyboardLayout'", KeyboardLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given a watcher below.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'textMobileChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", PhoneEditText.class);
    viewEtPhone = view;
    // Only onTextChanged forwards, so each edit calls textMobileChanged, which updates the clear
    // icon and then the submit button.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textMobileChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    // The clear icon, the code field's clear icon, get-code, submit and protocol all share
    // target.onClick, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onClick'");
    target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
    viewIvPhoneClear = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after a previous one, on top
    // of the activity's own NoFastClick on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'textVerifyChanged'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    viewEtVerifyCode = view;
    viewEtVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textVerifyChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_verify_clear, "field 'mIvVerifyClear' and method 'onClick'");
    target.mIvVerifyClear = Utils.castView(view, R.id.iv_verify_clear, "field 'mIvVerifyClear'", ImageView.class);
    viewIvVerifyClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    viewTvGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views; code that may run later, such as the countdown timer,
    // has to check for null.
    target.mKeyboardLayout = null;
    target.mScrollview = null;
    target.mEtPhone = null;
    target.mIvPhoneClear = null;
    target.mEtVerifyCode = null;
    target.mIvVerifyClear = null;
    target.mTvGetVerify = null;
    target.mBtnSubmit = null;
    target.mTvProtocol = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    // Clearing click listeners stops clicks after unbind from reaching target.onClick.
    viewIvPhoneClear.setOnClickListener(null);
    viewIvPhoneClear = null;
    ((TextView) viewEtVerifyCode).removeTextChangedListener(viewEtVerifyCodeTextWatcher);
    viewEtVerifyCodeTextWatcher = null;
    viewEtVerifyCode = null;
    viewIvVerifyClear.setOnClickListener(null);
    viewIvVerifyClear = null;
    viewTvGetVerify.setOnClickListener(null);
    viewTvGetVerify = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;

    // Cleared last, so every step above still sees a valid target and any later call hits the
    // guard.
    this.target = null;
  }
}
