/*
 * Connects the views of the return-car confirmation screen to fields on the fragment, and sends
 * clicks from four layout areas to the fragment's browsePictures method. The constructor looks up
 * each view by id in the source hierarchy and casts it where a typed field needs it. It keeps the
 * four clickable views in private fields so that unbind can detach their listeners later. unbind
 * clears every field and listener and then sets target to null, so calling it a second time throws
 * IllegalStateException.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusWaitForConfirmReturnCarFragment_ViewBinding<T extends OrderStatusWaitForConfirmReturnCarFragment> implements
		Unbinder {
	/**
	 * The fragment that receives the views; it is null after unbind, and that null is how a
	 * repeated unbind is detected.
	 */
	protected T target;

	/**
	 * Kept only so that unbind can remove this view's click listener.
	 */
	private View totalCostLayoutView;

	private View getCarLayoutView;

	private View returnCarLayoutView;

	private View locationLayoutView;

	@UiThread
	public OrderStatusWaitForConfirmReturnCarFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
		target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
		target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
		// This view is both a field and a click source, so it is looked up once without a type,
		// then cast for the field, and the same instance receives the listener.
		view = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTotalCostLayout' and method 'browsePictures'");
		target.mTotalCostLayout = Utils.castView(view, R.id.total_cost_layout, "field 'mTotalCostLayout'", LinearLayout.class);
		totalCostLayoutView = view;
		// The debouncing listener ignores repeat taps that come in quick succession, so a double
		// tap does not open browsePictures twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is passed on unchanged, and it is the only thing that tells
				// apart the four areas sharing this one handler.
				target.browsePictures(clickedView);
			}
		});
		target.mTvGetPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_get_photo_count, "field 'mTvGetPhotoCount'", TextView.class);
		target.mTvReturnPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_return_photo_count, "field 'mTvReturnPhotoCount'", TextView.class);
		target.mTvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'mTvCarLocation'", TextView.class);
		// This area has no field, only a click handler, so it needs no cast.
		view = Utils.findRequiredView(source, R.id.get_car_layout, "method 'browsePictures'");
		getCarLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.browsePictures(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.return_car_layout, "method 'browsePictures'");
		returnCarLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.browsePictures(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.location_layout, "method 'browsePictures'");
		locationLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.browsePictures(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mTvRentSum = null;
		target.mTvPayRealTips = null;
		target.mTvPayReal = null;
		target.mTotalCostLayout = null;
		target.mTvGetPhotoCount = null;
		target.mTvReturnPhotoCount = null;
		target.mTvCarLocation = null;

		// Each listener captures target, so removing it before dropping the view stops the view
		// from keeping the fragment reachable.
		totalCostLayoutView.setOnClickListener(null);
		totalCostLayoutView = null;
		getCarLayoutView.setOnClickListener(null);
		getCarLayoutView = null;
		returnCarLayoutView.setOnClickListener(null);
		returnCarLayoutView = null;
		locationLayoutView.setOnClickListener(null);
		locationLayoutView = null;

		// Cleared last, so any later unbind fails the null check above.
		this.target = null;
	}
}
