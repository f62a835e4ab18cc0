/*
 * Keeps an OrderDetailBean for an order awaiting a compensation payment. The bean is passed in
 * through newInstance and carried across recreation in the saved-instance Bundle under the same
 * key. initData calls showOrderDetail, which has an empty body, so the screen shows only its
 * static layout.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;

public class OrderStatusWaitForPayCompensationFragment extends BaseZcFragment {
    private OrderDetailBean orderDetailBean;

    public static OrderStatusWaitForPayCompensationFragment newInstance(
        OrderDetailBean orderDetailBean) {
        OrderStatusWaitForPayCompensationFragment fragment =
            new OrderStatusWaitForPayCompensationFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so a recreated fragment uses the last
        // saved bean.
        if (savedInstanceState != null) {
            orderDetailBean =
                savedInstanceState.getParcelable("orderDetailBean");
        } else {
            Bundle bundle = getArguments();
            orderDetailBean = bundle.getParcelable("orderDetailBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as newInstance and onCreate; renaming it in one place breaks restoring the
        // bean.
        outState.putParcelable("orderDetailBean", orderDetailBean);
    }

    private void showOrderDetail() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_wait_for_pay_compensation;
    }
}
