/*
 * Butter Knife binding for the owner-submit page. The constructor looks up seven views into the
 * activity's fields. It also wires the ID-card row, the phone row and the submit button to the
 * activity's onClick through debouncing listeners. References to those three clickable views are
 * kept so unbind can detach their listeners. Unbind then nulls every bound field and is allowed
 * once.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class IdcardOtherSubmitActivity_ViewBinding<T extends IdcardOtherSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove the click listeners they carry.
   */
  private View idcardLayoutView;

  private View phoneLayoutView;

  private View submitButtonView;

  @UiThread
  public IdcardOtherSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvIdcardTips = Utils.findRequiredViewAsType(source, R.id.tv_idcard_tips, "field 'mTvIdcardTips'", TextView.class);
    // Lookup and cast are split so the same view serves both the field and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.idcard_layout, "field 'mIdcardLayout' and method 'onClick'");
    target.mIdcardLayout = Utils.castView(view, R.id.idcard_layout, "field 'mIdcardLayout'", LinearLayout.class);
    idcardLayoutView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRealTips = Utils.findRequiredViewAsType(source, R.id.tv_real_tips, "field 'mTvRealTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'onClick'");
    target.mPhoneLayout = Utils.castView(view, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
    submitButtonView = view;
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
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTvTips = null;
    target.mTvIdcardTips = null;
    target.mIdcardLayout = null;
    target.mTvPhone = null;
    target.mTvRealTips = null;
    target.mPhoneLayout = null;
    target.mBtnSubmit = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the target.
    idcardLayoutView.setOnClickListener(null);
    idcardLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
