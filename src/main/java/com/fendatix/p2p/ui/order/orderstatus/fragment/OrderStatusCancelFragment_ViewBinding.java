/*
 * Connects OrderStatusCancelFragment to its inflated view. The constructor looks up four views by
 * id and assigns each to the matching fragment field: the breach amount text, the breach row
 * layout, the reason text and the time text. unbind nulls those four fields and the stored
 * fragment.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusCancelFragment_ViewBinding<T extends OrderStatusCancelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderStatusCancelFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so the layout must contain all four views.
        target.mTvCanceBreach = Utils.findRequiredViewAsType(source, R.id.tv_cance_breach, "field 'mTvCanceBreach'", TextView.class);
        target.mCanceBreachLayout = Utils.findRequiredViewAsType(source, R.id.cance_breach_layout, "field 'mCanceBreachLayout'", ConstraintLayout.class);
        target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'", TextView.class);
        target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCanceBreach = null;
        target.mCanceBreachLayout = null;
        target.mTvCancelReason = null;
        target.mTvCancelTime = null;

        this.target = null;
    }
}
