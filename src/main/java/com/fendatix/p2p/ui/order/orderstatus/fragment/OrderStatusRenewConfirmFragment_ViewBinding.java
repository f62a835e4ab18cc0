/*
 * Binds OrderStatusRenewConfirmFragment to its layout. The constructor fetches the four text views
 * and two buttons from source into the target's fields, and routes clicks on the agree button, the
 * decline button and the total cost layout to operatorOrder. It keeps the target and the three
 * clickable views so that unbind can clear the fields, detach the listeners and refuse a second
 * call.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class OrderStatusRenewConfirmFragment_ViewBinding<T extends OrderStatusRenewConfirmFragment> implements Unbinder {
    /**
     * Non-null until unbind; a null value marks the binding as released.
     */
    protected T target;

    /**
     * Kept for unbind only; totalCostView has no field on this target.
     */
    private View totalCostView, agreeView, notAgreeView;

    @UiThread
    public OrderStatusRenewConfirmFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view type differs.
        target.mTvRentSum =
                Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'mTvRentSum'", TextView.class);
        target.mTvPayRealTips =
                Utils.findRequiredViewAsType(source, R.id.tv_pay_real_tips, "field 'mTvPayRealTips'", TextView.class);
        target.mTvPayReal =
                Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'mTvPayReal'", TextView.class);
        target.mTvGetPhotoCount =
                Utils.findRequiredViewAsType(source, R.id.tv_get_photo_count, "field 'mTvGetPhotoCount'",
                        TextView.class);
        // Found once as a View and then cast, so the button field and the listener refer to the
        // same instance.
        agreeView = Utils.findRequiredView(source, R.id.btn_operator_agree,
                "field 'mBtnOperatorAgree' and method 'operatorOrder'");
        target.mBtnOperatorAgree = Utils.castView(agreeView, R.id.btn_operator_agree, "field 'mBtnOperatorAgree'",
                NoDoubleClickButton.class);
        // Debouncing ignores a tap that comes before the main thread re-enables clicks, so a
        // double tap reaches operatorOrder once.
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operatorOrder(clickedView);
            }
        });
        notAgreeView = Utils.findRequiredView(source, R.id.btn_operator_not_agree,
                "field 'mBtnOperatorNotAgree' and method 'operatorOrder'");
        target.mBtnOperatorNotAgree = Utils.castView(notAgreeView, R.id.btn_operator_not_agree,
                "field 'mBtnOperatorNotAgree'", NoDoubleClickButton.class);
        notAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operatorOrder(clickedView);
            }
        });
        // Only a click handler is bound for the cost layout.
        totalCostView = Utils.findRequiredView(source, R.id.total_cost_layout, "method 'operatorOrder'");
        totalCostView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Throws on a repeated unbind rather than touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRentSum = null;
        target.mTvPayRealTips = null;
        target.mTvPayReal = null;
        target.mTvGetPhotoCount = null;
        target.mBtnOperatorAgree = null;
        target.mBtnOperatorNotAgree = null;

        // Removing the listeners frees the target they captured, so the views no longer hold the
        // fragment.
        agreeView.setOnClickListener(null);
        agreeView = null;
        notAgreeView.setOnClickListener(null);
        notAgreeView = null;
        totalCostView.setOnClickListener(null);
        totalCostView = null;

        // Nulled last so a later call hits the guard above.
        this.target = null;
    }
}
