/*
 * Looks up the picture and delete ImageViews of a SelectPicAdapter.ViewHolder in its item view,
 * and sets them to null again on unbind. target holds the holder between the two calls.
 */
package com.fendatix.p2p.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SelectPicAdapter$ViewHolder_ViewBinding<T extends SelectPicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView; the description
    // string names the field in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws. Call unbind at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mIvDelete = null;

    // Clearing target last keeps later unbind calls from touching the holder.
    this.target = null;
  }
}
