/*
 * Connects the result activity's fields to its layout. The constructor looks up each view by id in
 * the given source view, checks its type and stores it on the target. unbind clears those fields
 * and the target reference. The constructor runs on the UI thread once the layout exists, and
 * unbind may be called only once.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlatformDealResultActivity_ViewBinding<T extends PlatformDealResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformDealResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time with a message
    // naming the field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", GridLayout.class);
    target.mWaitLayout = Utils.findRequiredViewAsType(source, R.id.wait_layout, "field 'mWaitLayout'", LinearLayout.class);
    target.mTvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'mTvJudge'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mJudgeLayout = Utils.findRequiredViewAsType(source, R.id.judge_layout, "field 'mJudgeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvSum = null;
    target.mTvReason = null;
    target.mPicLayout = null;
    target.mWaitLayout = null;
    target.mTvJudge = null;
    target.mTvTime = null;
    target.mJudgeLayout = null;

    this.target = null;
  }
}
