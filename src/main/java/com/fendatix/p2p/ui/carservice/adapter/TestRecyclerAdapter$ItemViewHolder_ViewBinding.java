/*
 * Fills the title field of a TestRecyclerAdapter ItemViewHolder from its item view, failing if
 * tv_title is absent or not a TextView. unbind nulls the field and drops the target.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class TestRecyclerAdapter$ItemViewHolder_ViewBinding<T extends TestRecyclerAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public TestRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    this.target = null;
  }
}
