/*
 * Connects SaleSearchActivity's annotated view fields and handlers to the views under the given
 * root, using ButterKnife lookups that fail when a required id is missing. The input field gets a
 * text watcher that forwards only onTextChanged to textInputChanged. The four clickable views get
 * debouncing listeners that all call the same onClick. Each view that receives a listener is kept
 * in a field, so that unbind can detach the listeners and null the target's fields. Unbinding
 * works once, and a second call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SaleSearchActivity_ViewBinding<T extends SaleSearchActivity> implements Unbinder {
  /**
   * The target is set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View etInputView;
  private TextWatcher textWatcher;
  private View inputClearView;
  private View cancelView;
  private View cleanContentView;
  private View historyMoreView;

  @UiThread
  public SaleSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'textInputChanged'");
    target.mEtInput = Utils.castView(view, R.id.et_input, "field 'mEtInput'", EditText.class);
    etInputView = view;
    // Only onTextChanged does any work. The before and after callbacks are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textInputChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.iv_input_clear, "field 'mIvInputClear' and method 'onClick'");
    target.mIvInputClear = Utils.castView(view, R.id.iv_input_clear, "field 'mIvInputClear'", ImageView.class);
    inputClearView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no handlers are found and cast in one step, and no reference to them is kept.
    target.mFindShopLayout = Utils.findRequiredViewAsType(source, R.id.find_shop_layout, "field 'mFindShopLayout'", RelativeLayout.class);
    target.mHistorySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'mHistorySearchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_content, "field 'mIvCleanContent' and method 'onClick'");
    target.mIvCleanContent = Utils.castView(view, R.id.iv_clean_content, "field 'mIvCleanContent'", ImageView.class);
    cleanContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListviewHistoryInput = Utils.findRequiredViewAsType(source, R.id.listview_history_input, "field 'mListviewHistoryInput'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_more, "field 'mTvHistoryMore' and method 'onClick'");
    target.mTvHistoryMore = Utils.castView(view, R.id.tv_history_more, "field 'mTvHistoryMore'", TextView.class);
    historyMoreView = view;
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
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInput = null;
    target.mIvInputClear = null;
    target.mTvCancel = null;
    target.mFindShopLayout = null;
    target.mHistorySearchLayout = null;
    target.mIvCleanContent = null;
    target.mListviewHistoryInput = null;
    target.mTvHistoryMore = null;

    ((TextView) etInputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etInputView = null;
    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    inputClearView.setOnClickListener(null);
    inputClearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cleanContentView.setOnClickListener(null);
    cleanContentView = null;
    historyMoreView.setOnClickListener(null);
    historyMoreView = null;

    this.target = null;
  }
}
