/*
 * Connects the paid-rent TextView to the fragment's field, and clears it again in unbind.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusWaitForGetCarFragment_ViewBinding<T extends OrderStatusWaitForGetCarFragment> implements
		Unbinder {
	protected T target;

	@UiThread
	public OrderStatusWaitForGetCarFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mTvPaidRentSum = Utils.findRequiredViewAsType(source, R.id.tv_paid_rent_sum, "field 'mTvPaidRentSum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a second call lands here and throws
		// instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mTvPaidRentSum = null;

		this.target = null;
	}
}
