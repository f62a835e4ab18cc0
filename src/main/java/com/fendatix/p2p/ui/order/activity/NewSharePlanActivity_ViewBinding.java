/*
 * Connects NewSharePlanActivity's view fields to the views of an inflated layout and routes clicks
 * on eight of them to the activity's single onClick method, using ButterKnife. The constructor
 * looks up every view by id under source and assigns it to the matching field on target. For each
 * clickable view it also keeps its own reference, so that unbind can detach the listener later.
 * unbind undoes both steps and drops target, after which this binding cannot be used again.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.kyleduo.switchbutton.SwitchButton;

public class NewSharePlanActivity_ViewBinding<T extends NewSharePlanActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null also marks that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the eight view fields below keeps one clickable view so unbind can remove its
   * listener. The target field for the same view is nulled separately.
   */
  private View viewTvEarnDetail;

  private View viewTvRetent;

  private View viewTvOrder;

  private View viewTvMsg;

  private View viewTvEvaluate;

  private View viewCarProcessLayout;

  private View viewPlatformSecurityLayout;

  private View viewMoreLayout;

  @UiThread
  public NewSharePlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: fetched once, cast into the target field, saved
    // in its own field, then given a listener.
    View view;
    target.mTvTotalEarn = Utils.findRequiredViewAsType(source, R.id.tv_total_earn, "field 'mTvTotalEarn'", TextView.class);
    target.mTvYestodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_earn, "field 'mTvYestodayEarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_earn_detail, "field 'mTvEarnDetail' and method 'onClick'");
    target.mTvEarnDetail = Utils.castView(view, R.id.tv_earn_detail, "field 'mTvEarnDetail'", TextView.class);
    viewTvEarnDetail = view;
    // All eight listeners call the same target.onClick, so the activity must tell the sources
    // apart by the view passed in, for example by its id. DebouncingOnClickListener drops further
    // clicks until the main thread has finished its current pass, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch is bound as a plain field only; this binding attaches no listener to it.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mSbOperator = Utils.findRequiredViewAsType(source, R.id.sb_operator, "field 'mSbOperator'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_retent, "field 'mTvRetent' and method 'onClick'");
    target.mTvRetent = Utils.castView(view, R.id.tv_retent, "field 'mTvRetent'", TextView.class);
    viewTvRetent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRetentLayout = Utils.findRequiredViewAsType(source, R.id.retent_layout, "field 'mRetentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'mOrderLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg' and method 'onClick'");
    target.mTvMsg = Utils.castView(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMsgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'mMsgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onClick'");
    target.mTvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_layout, "field 'mEvaluateLayout'", RelativeLayout.class);
    // The three frame layouts from here on are the clickable containers. Their text views are
    // bound further down without listeners.
    view = Utils.findRequiredView(source, R.id.car_process_layout, "field 'mCarProcessLayout' and method 'onClick'");
    target.mCarProcessLayout = Utils.castView(view, R.id.car_process_layout, "field 'mCarProcessLayout'", FrameLayout.class);
    viewCarProcessLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_security_layout, "field 'mPlatformSecurityLayout' and method 'onClick'");
    target.mPlatformSecurityLayout = Utils.castView(view, R.id.platform_security_layout, "field 'mPlatformSecurityLayout'", FrameLayout.class);
    viewPlatformSecurityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'mMoreLayout' and method 'onClick'");
    target.mMoreLayout = Utils.castView(view, R.id.more_layout, "field 'mMoreLayout'", FrameLayout.class);
    viewMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCarProcess = Utils.findRequiredViewAsType(source, R.id.tv_car_process, "field 'mTvCarProcess'", TextView.class);
    target.mTvPlatformSecurity = Utils.findRequiredViewAsType(source, R.id.tv_platform_security, "field 'mTvPlatformSecurity'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from referencing views of a layout that is being torn
    // down.
    target.mTvTotalEarn = null;
    target.mTvYestodayEarn = null;
    target.mTvEarnDetail = null;
    target.mTvStatus = null;
    target.mSbOperator = null;
    target.mTvRetent = null;
    target.mRetentLayout = null;
    target.mTvOrder = null;
    target.mOrderLayout = null;
    target.mTvMsg = null;
    target.mMsgLayout = null;
    target.mTvEvaluate = null;
    target.mEvaluateLayout = null;
    target.mCarProcessLayout = null;
    target.mPlatformSecurityLayout = null;
    target.mMoreLayout = null;
    target.mTvCarProcess = null;
    target.mTvPlatformSecurity = null;
    target.mTvMore = null;

    // Removing the listeners matters because each anonymous listener captures target. A view that
    // outlives this call would otherwise keep the activity reachable.
    viewTvEarnDetail.setOnClickListener(null);
    viewTvEarnDetail = null;
    viewTvRetent.setOnClickListener(null);
    viewTvRetent = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewCarProcessLayout.setOnClickListener(null);
    viewCarProcessLayout = null;
    viewPlatformSecurityLayout.setOnClickListener(null);
    viewPlatformSecurityLayout = null;
    viewMoreLayout.setOnClickListener(null);
    viewMoreLayout = null;

    this.target = null;
  }
}
