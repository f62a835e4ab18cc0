/*
 * Wires DepositActivity's views to its fields and callbacks, and undoes that wiring later. The
 * constructor looks up six views in source by id and stores them on the target. It attaches a text
 * watcher to the sum field and debounced click listeners to the protocol text and the submit
 * button. Each view that gets a listener is also kept in a field here, so unbind can detach that
 * listener. unbind may run only once, and afterwards the target's view fields are null.
 */
package com.fendatix.p2p.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove sumTextWatcher from the same view it was added to.
   */
  private View sumView;

  private TextWatcher sumTextWatcher;

  private View protocolView;

  private View submitView;

  @UiThread
  public DepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBtnAlipay = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'mBtnAlipay'", RadioButton.class);
    target.mRgChoose = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'mRgChoose'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_sum, "field 'mEtSum' and method 'textVerifyChanged'");
    target.mEtSum = Utils.castView(view, R.id.et_sum, "field 'mEtSum'", EditText.class);
    sumView = view;
    // Only onTextChanged forwards: it passes the current text to textVerifyChanged on every edit.
    // The other two callbacks do nothing.
    sumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textVerifyChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(sumTextWatcher);
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    // The protocol text and the submit button share target.onClick, which tells them apart by the
    // view passed in.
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
    // A second call fails here because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnAlipay = null;
    target.mRgChoose = null;
    target.mEtSum = null;
    target.mCkAgreement = null;
    target.mTvProtocol = null;
    target.mBtnSubmit = null;

    ((TextView) sumView).removeTextChangedListener(sumTextWatcher);
    sumTextWatcher = null;
    sumView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
