/*
 * Connects OrderStatusBeginCancelFragment to its inflated view. The constructor finds the
 * begin-cancel TextView in source and stores it in the fragment's field. unbind clears that field
 * and the held fragment reference.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusBeginCancelFragment_ViewBinding<T extends OrderStatusBeginCancelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderStatusBeginCancelFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvBeginCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_cancel_time, "field 'mTvBeginCancelTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBeginCancelTime = null;

        this.target = null;
    }
}
