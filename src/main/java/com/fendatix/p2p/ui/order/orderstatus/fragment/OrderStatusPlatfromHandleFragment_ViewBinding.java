/*
 * Binds OrderStatusPlatfromHandleFragment to its layout. The constructor finds each required view
 * under source, writes it into the target's field, and sends clicks on the total cost,
 * compensation, pickup and return layouts to browsePictures. References to the target and to those
 * four clickable views are kept so unbind can null the fields, detach the listeners and mark the
 * binding released. It must be built on the UI thread once the layout is inflated, and unbind may
 * be called only once.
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

public class OrderStatusPlatfromHandleFragment_ViewBinding<T extends OrderStatusPlatfromHandleFragment> implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind, which uses it to detect a repeated call.
     */
    protected T target;

    /**
     * Held only for unbind; getCarView and returnCarView are not stored on the target.
     */
    private View totalCostView, compensationView, getCarView, returnCarView;

    @UiThread
    public OrderStatusPlatfromHandleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException whose message names the
        // quoted field.
        target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
        target.mTvPayRealTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
        target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
        // Looked up as a View and then cast, so the field and the listener share one instance.
        totalCostView = Utils.findRequiredView(source, R.id.total_cost_layout, "field 'mTotalCostLayout' and method 'browsePictures'");
        target.mTotalCostLayout = Utils.castView(totalCostView, R.id.total_cost_layout, "field 'mTotalCostLayout'", LinearLayout.class);
        // Debouncing drops a click that arrives before the main thread re-enables clicks, so a
        // fast double tap opens one screen.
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
        // Only the click is bound here; the fragment has no field for this layout.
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
        // Calling unbind twice throws instead of dereferencing nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRentSum = null;
        target.mTvPayRealTips = null;
        target.mTvPayReal = null;
        target.mTotalCostLayout = null;
        target.mTvGetPhotoCount = null;
        target.mTvReturnPhotoCount = null;
        target.mCompensationLayout = null;
        target.mTvApplyCompensationSum = null;
        target.mTvApplyCompensationStatus = null;

        // Detaching the listeners releases their captured target, so the views no longer hold the
        // fragment.
        totalCostView.setOnClickListener(null);
        totalCostView = null;
        compensationView.setOnClickListener(null);
        compensationView = null;
        getCarView.setOnClickListener(null);
        getCarView = null;
        returnCarView.setOnClickListener(null);
        returnCarView = null;

        // Nulled last so a later call trips the guard above.
        this.target = null;
    }
}
