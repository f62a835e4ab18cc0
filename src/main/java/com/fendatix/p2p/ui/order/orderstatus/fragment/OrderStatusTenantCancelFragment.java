/*
 * Shows an order waiting for a decision on a cancellation: the paid rent sum, the stated reason,
 * agree and refuse buttons, and a reason row. The order detail travels as a parcelable under
 * "orderDetailBean". It is read from saved state or the arguments in onCreate and written back in
 * onSaveInstanceState. Button clicks go to the attached OrderReceivePresenter, which answers
 * through the MoreContract.View2 callbacks below. onMoreDone broadcasts a ResultHolder on the
 * event bus.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.ui.order.activity.TenantCancelResultActivity;
import com.fendatix.p2p.ui.order.contract.MoreContract;
import com.fendatix.p2p.ui.order.presenter.OrderReceivePresenter;

/**
 * 承租人取消订单
 */
public class OrderStatusTenantCancelFragment extends
        BaseZcFragment<OrderReceivePresenter> implements
        MoreContract.View2 {

    @BindView(R.id.tv_paid_rent_sum)
    TextView mTvPaidRentSum;
    @BindView(R.id.tv_reason)
    TextView mTvReason;

    @BindView(R.id.btn_operator_agree)
    NoDoubleClickButton mBtnOperatorAgree;
    @BindView(R.id.btn_operator_not_agree)
    NoDoubleClickButton mBtnOperatorNotAgree;

    /**
     * Every use checks this for null, so a missing parcel leaves the labels at their layout
     * defaults and makes every click do nothing.
     */
    private OrderDetailBean orderDetail;

    public static
    @NonNull
    OrderStatusTenantCancelFragment newInstance(OrderDetailBean orderDetail) {
        OrderStatusTenantCancelFragment fragment = new OrderStatusTenantCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderDetailBean", orderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderDetail = savedInstanceState.getParcelable("orderDetailBean");
        } else {
            // A fresh creation relies on the arguments bundle that newInstance sets.
            orderDetail = getArguments().getParcelable("orderDetailBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_tenant_cancel;
    }


    private void showOrderDetail() {
        if (orderDetail == null) return;
        // Puts the yuan sign before the string form of the amount, so a pay-need that prints as
        // 150 shows as ¥150.
        mTvPaidRentSum.setText("¥" + orderDetail.getPayNeed());
        mTvReason.setText(orderDetail.getCloseOrderlReason());
    }


    /**
     * One handler serves all three clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.reason_layout, R.id.btn_operator_agree, R.id.btn_operator_not_agree})
    public void operatorOrder(View view) {
        if (orderDetail == null) return;
        if (view.getId() == R.id.btn_operator_agree) {
            // Agree and refuse send the same order id and the same second argument, 4, and differ
            // only in the last argument: 1 here, 0 for refuse.
            presenter.receiveOrder(orderDetail.getOrderId(), 4, 1);
        } else if (view.getId() == R.id.btn_operator_not_agree) {
            presenter.receiveOrder(orderDetail.getOrderId(), 4, 0);
        } else if (view.getId() == R.id.reason_layout) {
            // The reason row does not call the presenter; it opens TenantCancelResultActivity with
            // the whole order detail.
            TenantCancelResultActivity.start(getActivity(), orderDetail);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads, so the detail survives recreation.
        outState.putParcelable("orderDetailBean", orderDetail);
    }

    @Override
    public void onMoreDone() {
        // Posts a ResultHolder built only from code 23, with no value attached.
        EventBusUtils.post(new ResultHolder(23));
    }

    @Override
    public void showLoading(String msg) {
        // Loading appears as a toast carrying the message, and hideLoading cancels it through App.
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        // The error code is dropped and only the message is shown.
        showToast(msg);
    }

    @Override
    public void showToast(int msgRes) {
        FragmentToastHelper.show(this, msgRes);
    }

    @Override
    public void showToast(int msgRes, String msg) {
        FragmentToastHelper.show(this, msgRes, msg);
    }
}
