/*
 * Connects OrderStatusCarUsingFragment to its inflated view and wires up its click handling. The
 * constructor assigns six view fields by id. It attaches debouncing click listeners to the
 * overtime row and the pick-up row, and both forward the clicked view to target.browsePictures,
 * where the view's id picks the action. The two clickable views are also kept in fields here, so
 * that unbind can detach their listeners after nulling the fragment's view fields.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class OrderStatusCarUsingFragment_ViewBinding<T extends OrderStatusCarUsingFragment> implements Unbinder {
    protected T target;

    private View overTimeDetailLayoutView;
    /**
     * get_car_layout has no field in the fragment, so this reference is the only handle unbind has
     * for clearing its listener.
     */
    private View getCarLayoutView;

    @UiThread
    public OrderStatusCarUsingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'mTvOrderCost'", TextView.class);
        target.mTvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
        // The overtime row is both a bound field and a click target. It is therefore found as a
        // plain View and cast separately, and the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.overtime_detail_layout, "field 'mOverTimeDetailLayout' and method 'browsePictures'");
        target.mOverTimeDetailLayout = Utils.castView(view, R.id.overtime_detail_layout, "field 'mOverTimeDetailLayout'", ConstraintLayout.class);
        overTimeDetailLayoutView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // browsePictures twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.browsePictures(clickedView);
            }
        });
        target.mTvGetPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_get_photo_count, "field 'mTvGetPhotoCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_car_layout, "method 'browsePictures'");
        getCarLayoutView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRentSum = null;
        target.mTvOrderStatus = null;
        target.mTvOrderCost = null;
        target.mTvPayReal = null;
        target.mOverTimeDetailLayout = null;
        target.mTvGetPhotoCount = null;

        overTimeDetailLayoutView.setOnClickListener(null);
        overTimeDetailLayoutView = null;
        getCarLayoutView.setOnClickListener(null);
        getCarLayoutView = null;

        this.target = null;
    }
}
