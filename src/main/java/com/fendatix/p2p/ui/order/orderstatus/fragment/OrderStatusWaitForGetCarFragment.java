/*
 * Shows the rent already paid for an order that is waiting for the car to be picked up.
 * newInstance puts the OrderDetailBean into the arguments under "orderDetailBean", and
 * onSaveInstanceState writes it again under the same key. onCreate reads it back from whichever of
 * the two applies, so the key must match in all three places.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;

public class OrderStatusWaitForGetCarFragment extends BaseZcFragment {
    @BindView(R.id.tv_paid_rent_sum)
    TextView mTvPaidRentSum;

    private OrderDetailBean orderDetailBean;

    public static OrderStatusWaitForGetCarFragment newInstance(
        OrderDetailBean orderDetailBean) {
        OrderStatusWaitForGetCarFragment fragment = new OrderStatusWaitForGetCarFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is checked first, so after recreation the bean comes from the last
        // onSaveInstanceState call rather than from the original arguments.
        if (savedInstanceState != null) {
            orderDetailBean =
                savedInstanceState.getParcelable("orderDetailBean");
        } else {
            Bundle bundle = getArguments();
            orderDetailBean = bundle.getParcelable("orderDetailBean");
        }
        // The field is set before super.onCreate runs, so it is already filled when the base class
        // continues.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        // With a null bean, for example from newInstance(null), the text view keeps its layout
        // default instead of throwing.
        if (orderDetailBean == null) {
            return;
        }
        // The value from getPayNeed is concatenated as it is after the yuan sign, with no
        // formatting applied here.
        mTvPaidRentSum.setText("¥" + orderDetailBean.getPayNeed());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("orderDetailBean", orderDetailBean);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_wait_for_get_car;
    }
}
