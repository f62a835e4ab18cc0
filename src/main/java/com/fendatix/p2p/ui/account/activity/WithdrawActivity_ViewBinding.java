/*
 * Connects WithdrawActivity's seven view fields to the layout and routes their events back into
 * the activity. Each of the three input fields gets its own text watcher, and all three call the
 * shared afterTextChanged handler. The code link and the submit button get debounced click
 * listeners that both call onClick. Every view given a listener is also held here, paired with its
 * watcher where there is one, so unbind can detach exactly what was attached. unbind then clears
 * the target's fields and may run only once.
 */
package com.fendatix.p2p.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Each view/watcher pair below is set and cleared together, because removing a watcher needs the
   * same instance that was added.
   */
  private View alipayAccountView;

  private TextWatcher alipayAccountTextWatcher;

  private View withdrawSumView;

  private TextWatcher withdrawSumTextWatcher;

  private View verifyCodeView;

  private TextWatcher verifyCodeTextWatcher;

  private View getVerifyView;

  private View submitView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvMaxSum = Utils.findRequiredViewAsType(source, R.id.tv_max_sum, "field 'mTvMaxSum'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // source. A layout missing any of these views therefore stops binding here.
    view = Utils.findRequiredView(source, R.id.et_alipay_account, "field 'mEtAlipayAccount' and method 'afterTextChanged'");
    target.mEtAlipayAccount = Utils.castView(view, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    alipayAccountView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the activity asks
    // for. The handler takes no arguments, so the Editable is not passed on.
    alipayAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(alipayAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_withdraw_sum, "field 'mEtWithdrawSum' and method 'afterTextChanged'");
    target.mEtWithdrawSum = Utils.castView(view, R.id.et_withdraw_sum, "field 'mEtWithdrawSum'", EditText.class);
    withdrawSumView = view;
    // Same shape as the account watcher. A separate instance per field lets each one be removed on
    // its own.
    withdrawSumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(withdrawSumTextWatcher);
    // Bound by type only, with no listener, so no view reference is kept for it here.
    target.mTvReceiveSum = Utils.findRequiredViewAsType(source, R.id.et_receive_sum, "field 'mTvReceiveSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'afterTextChanged'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    verifyCodeView = view;
    verifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    getVerifyView = view;
    // Debounced, so a rapid second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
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
    // Fails on a second call, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields makes the activity's null checks in VerifyCodeTimer skip updates after
    // unbinding.
    target.mTvMaxSum = null;
    target.mEtAlipayAccount = null;
    target.mEtWithdrawSum = null;
    target.mTvReceiveSum = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerify = null;
    target.mBtnSubmit = null;

    ((TextView) alipayAccountView).removeTextChangedListener(alipayAccountTextWatcher);
    alipayAccountTextWatcher = null;
    alipayAccountView = null;
    ((TextView) withdrawSumView).removeTextChangedListener(withdrawSumTextWatcher);
    withdrawSumTextWatcher = null;
    withdrawSumView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
