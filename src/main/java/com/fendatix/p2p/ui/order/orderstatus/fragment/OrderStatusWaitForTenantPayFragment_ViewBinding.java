/*
 * Connects the pending-amount TextView to the fragment's field, and clears it again in unbind.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusWaitForTenantPayFragment_ViewBinding<T extends OrderStatusWaitForTenantPayFragment> implements
		Unbinder {
	protected T target;

	@UiThread
	public OrderStatusWaitForTenantPayFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mTvWaitPaySum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_sum, "field 'mTvWaitPaySum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target becomes null at the end of unbind, so a repeated call throws here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mTvWaitPaySum = null;

		this.target = null;
	}
}
