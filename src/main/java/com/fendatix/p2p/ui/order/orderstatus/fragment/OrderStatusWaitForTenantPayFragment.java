/*
 * Shows the rent still to be paid by the tenant. The amount comes as a double through newInstance,
 * is kept across recreation under "waitPaySum", and is written into the text view by initData.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;

public class OrderStatusWaitForTenantPayFragment extends BaseZcFragment {
    @BindView(R.id.tv_wait_pay_sum)
    TextView mTvWaitPaySum;

    private double waitPaySum;//待支付租金

    public static OrderStatusWaitForTenantPayFragment newInstance(
        double waitPaySum) {
        OrderStatusWaitForTenantPayFragment fragment =
            new OrderStatusWaitForTenantPayFragment();
        Bundle args = new Bundle();
        args.putDouble("waitPaySum", waitPaySum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            waitPaySum = savedInstanceState.getDouble("waitPaySum");
        } else {
            Bundle bundle = getArguments();
            // getDouble returns 0.0 when the key is missing, so such a fragment shows "¥0.0".
            waitPaySum = bundle.getDouble("waitPaySum");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    private void showOrderDetail() {

        // Double concatenation uses Double.toString: 150 shows as "¥150.0", 99.5 as "¥99.5", and
        // 12345678 as "¥1.2345678E7".
        mTvWaitPaySum.setText("¥" + waitPaySum);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same key that onCreate reads, so the amount survives recreation.
        outState.putDouble("waitPaySum", waitPaySum);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_wait_for_tenant_pay;
    }
}
