/*
 * Connects the agree and decline buttons to the fragment's fields and sends clicks on both to
 * operatorOrder, which reads the view id to tell them apart. The button views are also kept
 * privately so that unbind can detach their listeners before clearing the fields and target.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class OrderStatusWaitForOwnerConfirmFragment_ViewBinding<T extends OrderStatusWaitForOwnerConfirmFragment> implements
		Unbinder {
	protected T target;

	private View btnOperatorAgreeView;

	private View btnOperatorNotAgreeView;

	@UiThread
	public OrderStatusWaitForOwnerConfirmFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each button is both a field and a click source, so it is looked up once without a type,
		// then cast to NoDoubleClickButton for the field.
		view = Utils.findRequiredView(source, R.id.btn_operator_agree, "field 'mBtnOperatorAgree' and method 'operatorOrder'");
		target.mBtnOperatorAgree = Utils.castView(view, R.id.btn_operator_agree, "field 'mBtnOperatorAgree'", NoDoubleClickButton.class);
		btnOperatorAgreeView = view;
		// Debouncing here adds to whatever NoDoubleClickButton does itself, so repeated quick taps
		// produce only one receiveOrder call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.operatorOrder(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_operator_not_agree, "field 'mBtnOperatorNotAgree' and method 'operatorOrder'");
		target.mBtnOperatorNotAgree = Utils.castView(view, R.id.btn_operator_not_agree, "field 'mBtnOperatorNotAgree'", NoDoubleClickButton.class);
		btnOperatorNotAgreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.operatorOrder(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mBtnOperatorAgree = null;
		target.mBtnOperatorNotAgree = null;

		// Listeners are removed before the references are dropped, because each one captures
		// target and would keep the fragment reachable.
		btnOperatorAgreeView.setOnClickListener(null);
		btnOperatorAgreeView = null;
		btnOperatorNotAgreeView.setOnClickListener(null);
		btnOperatorNotAgreeView = null;

		this.target = null;
	}
}
