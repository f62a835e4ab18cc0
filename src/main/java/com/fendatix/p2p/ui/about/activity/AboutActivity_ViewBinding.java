/*
 * Connects AboutActivity's seven annotated fields to views in the layout and wires the five row
 * layouts to its onClick through debouncing listeners. Each clickable view is also kept in its own
 * field so unbind can detach its listener later. unbind nulls every field and listener, then drops
 * the target, so a second unbind throws.
 */
package com.fendatix.p2p.ui.about.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  private View serviceLayoutView;

  private View wechatLayoutView;

  private View businessLayoutView;

  private View updateLayoutView;

  private View remarkLayoutView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_layout, "field 'mServiceLayout' and method 'onClick'");
    // castView checks the found view's type; the text passed to findRequiredView also names
    // onClick, because the same view carries the click handler.
    target.mServiceLayout = Utils.castView(view, R.id.service_layout, "field 'mServiceLayout'", LinearLayout.class);
    serviceLayoutView = view;
    // The debouncing listener ignores repeat clicks until the main thread has moved past the
    // first, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'mWechatLayout' and method 'onClick'");
    target.mWechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'mWechatLayout'", LinearLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_layout, "field 'mBusinessLayout' and method 'onClick'");
    target.mBusinessLayout = Utils.castView(view, R.id.business_layout, "field 'mBusinessLayout'", LinearLayout.class);
    businessLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_update has no click handler, so only its field is bound.
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout' and method 'onClick'");
    target.mUpdateLayout = Utils.castView(view, R.id.update_layout, "field 'mUpdateLayout'", LinearLayout.class);
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'mRemarkLayout' and method 'onClick'");
    target.mRemarkLayout = Utils.castView(view, R.id.remark_layout, "field 'mRemarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call super to release these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mServiceLayout = null;
    target.mWechatLayout = null;
    target.mBusinessLayout = null;
    target.mTvUpdate = null;
    target.mUpdateLayout = null;
    target.mRemarkLayout = null;

    // Listeners are removed before the saved views are dropped, so the detached views no longer
    // hold the activity through their handlers.
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    businessLayoutView.setOnClickListener(null);
    businessLayoutView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;

    this.target = null;
  }
}
