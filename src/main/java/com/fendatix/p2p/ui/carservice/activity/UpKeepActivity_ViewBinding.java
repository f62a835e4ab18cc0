/*
 * Binds the views of an UpKeepActivity layout to the activity's fields and sends clicks on the
 * maintain button to its onClick, then undoes all of it in unbind. The constructor finds each view
 * by id in the source view and fails at once if one is missing or has another type. unbind clears
 * the fields, removes the button's listener and drops the target, so it can run only once per
 * binding.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class UpKeepActivity_ViewBinding<T extends UpKeepActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same button after the activity's
   * field has been cleared.
   */
  private View btnMaintainView;

  @UiThread
  public UpKeepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCurrentMail = Utils.findRequiredViewAsType(source, R.id.tv_current_mail, "field 'mTvCurrentMail'", TextView.class);
    target.mTvNextMail = Utils.findRequiredViewAsType(source, R.id.tv_next_mail, "field 'mTvNextMail'", TextView.class);
    target.mTvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'mTvNextDate'", TextView.class);
    target.mTvTipsMail = Utils.findRequiredViewAsType(source, R.id.tv_tips_mail, "field 'mTvTipsMail'", TextView.class);
    target.mTvMaintainSuggest = Utils.findRequiredViewAsType(source, R.id.tv_maintain_suggest, "field 'mTvMaintainSuggest'", TextView.class);
    target.mMaintainTipsLayout = Utils.findRequiredViewAsType(source, R.id.maintain_tips_layout, "field 'mMaintainTipsLayout'", LinearLayout.class);
    // Found once as a plain View so the same instance serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_maintain, "field 'mBtnMaintain' and method 'onClick'");
    target.mBtnMaintain = Utils.castView(view, R.id.btn_maintain, "field 'mBtnMaintain'", Button.class);
    btnMaintainView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick passes the view
    // on to the activity.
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
    // A second call throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentMail = null;
    target.mTvNextMail = null;
    target.mTvNextDate = null;
    target.mTvTipsMail = null;
    target.mTvMaintainSuggest = null;
    target.mMaintainTipsLayout = null;
    target.mBtnMaintain = null;

    btnMaintainView.setOnClickListener(null);
    btnMaintainView = null;

    this.target = null;
  }
}
