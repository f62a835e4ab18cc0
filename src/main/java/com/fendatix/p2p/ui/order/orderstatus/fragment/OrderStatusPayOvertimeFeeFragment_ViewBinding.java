/*
 * Connects an OrderStatusPayOvertimeFeeFragment to its inflated layout. The constructor looks up
 * each required view inside source, stores it in the matching field of the target, and sends
 * clicks on four layouts to the target's browsePictures. The binding keeps the target and those
 * four clickable views so that unbind can later null the target's fields, detach every listener it
 * set, and mark itself cleared. It must be built on the UI thread once the layout exists, and
 * unbind may run only once.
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

public class OrderStatusPayOvertimeFeeFragment_ViewBinding<T extends OrderStatusPayOvertimeFeeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; getCarView and returnCarView have no
     * matching field on the target.
     */
    private View totalCostView, compensationView, getCarView, returnCarView;

    @UiThread
    public OrderStatusPayOvertimeFeeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another type, so a layout change fails here rather than as a
        // later NullPointerException.
        target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
        target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
        target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
        // The layout is looked up once as a plain View and then cast, so the same instance fills
        // the field and receives the listener.
        totalCostView = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTvTotalCostLayout' and method 'browsePictures'");
        target.mTvTotalCostLayout = Utils.castView(totalCostView, R.id.total_cost_layout, "field 'mTvTotalCostLayout'", LinearLayout.class);
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a double tap calls browsePictures once.
        totalCostView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.browsePictures(clickedView);
            }
        });
        target.mTvGetPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_get_photo_count, "field 'mTvGetPhotoCount'", TextView.class);
        target.mTvReturnPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_return_photo_count, "field 'mTvReturnPhotoCount'", TextView.class);
        compensationView = Utils.findRequiredView(source, R.id.apply_compensation_layout, "field 'mCompensationLayout' and method 'browsePictures'");
        target.mCompensationLayout = Utils.castView(compensationView, R.id.apply_compensation_layout, "field 'mCompensationLayout'", LinearLayout.class);
        compensationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.browsePictures(clickedView);
            }
        });
        target.mTvApplyCompensationSum = Utils.findRequiredViewAsType(source, R.id.tv_apply_compensation_sum, "field 'mTvApplyCompensationSum'", TextView.class);
        target.mTvApplyCompensationStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_compensation_status, "field 'mTvApplyCompensationStatus'", TextView.class);
        // No field is bound for this layout; only the click is wired.
        getCarView = Utils.findRequiredView(source, R.id.get_car_layout, "method 'browsePictures'");
        getCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.browsePictures(clickedView);
            }
        });
        returnCarView = Utils.findRequiredView(source, R.id.return_car_layout, "method 'browsePictures'");
        returnCarView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind fails fast instead of reaching the already nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRentSum = null;
        target.mTvPayRealTips = null;
        target.mTvPayReal = null;
        target.mTvTotalCostLayout = null;
        target.mTvGetPhotoCount = null;
        target.mTvReturnPhotoCount = null;
        target.mCompensationLayout = null;
        target.mTvApplyCompensationSum = null;
        target.mTvApplyCompensationStatus = null;

        // Removing the listeners drops the anonymous classes' reference to target, so the views no
        // longer keep the fragment reachable.
        totalCostView.setOnClickListener(null);
        totalCostView = null;
        compensationView.setOnClickListener(null);
        compensationView = null;
        getCarView.setOnClickListener(null);
        getCarView = null;
        returnCarView.setOnClickListener(null);
        returnCarView = null;

        // Cleared last, so the guard above sees the binding as released on any later call.
        this.target = null;
    }
}
