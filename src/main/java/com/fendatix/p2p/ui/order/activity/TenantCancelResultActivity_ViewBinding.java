/*
 * Finds the reason text view and the picture grid of TenantCancelResultActivity by id, puts them
 * into the activity's fields, and sets them to null on unbind.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class TenantCancelResultActivity_ViewBinding<T extends TenantCancelResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TenantCancelResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        // Only the grid itself is checked to be a GridLayout; its children are not checked here,
        // and showCancelImages later casts them to ImageView.
        target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", GridLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvReason = null;
        target.mPicLayout = null;

        this.target = null;
    }
}
