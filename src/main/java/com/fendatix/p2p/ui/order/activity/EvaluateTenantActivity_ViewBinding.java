/*
 * Binds EvaluateTenantActivity's views and handlers to its layout. The constructor looks up each
 * required view by id and casts it into the activity's fields. It wires the two rating labels and
 * the submit button to onClick through debouncing listeners, and the input field to
 * textVerifyChanged through a TextWatcher. The wired views and the watcher are kept so unbind can
 * detach them. unbind may run only once, after which all bindings are cleared.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class EvaluateTenantActivity_ViewBinding<T extends EvaluateTenantActivity> implements Unbinder {
  protected T target;

  /**
   * Views are kept here only so unbind can remove their listeners after the activity's fields have
   * been nulled.
   */
  private View viewGoodEvaluate;

  private View viewBadEvaluate;

  private View viewEvaluate;

  private TextWatcher viewEvaluateTextWatcher;

  private View viewSubmit;

  @UiThread
  public EvaluateTenantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_good_evaluate, "field 'mTvGoodEvaluate' and method 'onClick'");
    target.mTvGoodEvaluate = Utils.castView(view, R.id.tv_good_evaluate, "field 'mTvGoodEvaluate'", TextView.class);
    viewGoodEvaluate = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bad_evaluate, "field 'mTvBadEvaluate' and method 'onClick'");
    target.mTvBadEvaluate = Utils.castView(view, R.id.tv_bad_evaluate, "field 'mTvBadEvaluate'", TextView.class);
    viewBadEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_evaluate, "field 'mEtEvaluate' and method 'textVerifyChanged'");
    target.mEtEvaluate = Utils.castView(view, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
    viewEvaluate = view;
    // Only onTextChanged forwards, passing the full current text, so the counter updates on every
    // edit.
    viewEvaluateTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEvaluateTextWatcher);
    // These two views have no handlers, so no reference is kept for unbind.
    target.mTvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'mTvInputCount'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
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
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGoodEvaluate = null;
    target.mTvBadEvaluate = null;
    target.mEtEvaluate = null;
    target.mTvInputCount = null;
    target.mInputLayout = null;
    target.mBtnSubmit = null;

    viewGoodEvaluate.setOnClickListener(null);
    viewGoodEvaluate = null;
    viewBadEvaluate.setOnClickListener(null);
    viewBadEvaluate = null;
    ((TextView) viewEvaluate).removeTextChangedListener(viewEvaluateTextWatcher);
    viewEvaluateTextWatcher = null;
    viewEvaluate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Clearing target last marks the binding as released for the guard above.
    this.target = null;
  }
}
