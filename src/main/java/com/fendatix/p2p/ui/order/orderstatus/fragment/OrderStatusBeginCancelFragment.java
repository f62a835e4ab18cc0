/*
 * Shows the time at which an order's cancellation began, in a single TextView. The value enters
 * through newInstance as a fragment argument and is copied into beginCancelTime in onCreate.
 * onSaveInstanceState writes it back, so it survives recreation, and initViews then puts it into
 * the bound TextView.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;

public class OrderStatusBeginCancelFragment extends BaseZcFragment {

    @BindView(R.id.tv_begin_cancel_time)
    TextView mTvBeginCancelTime;

    private String beginCancelTime = "";

    /**
     * Build the fragment with this method, because onCreate reads the argument bundle without
     * checking it for null.
     */
    public static OrderStatusBeginCancelFragment newInstance(String beginCancelTime) {
        OrderStatusBeginCancelFragment fragment = new OrderStatusBeginCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("beginCancelTime", beginCancelTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_begin_cancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments. Both are read under the same key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            beginCancelTime = savedInstanceState.getString("beginCancelTime");

        } else {
            beginCancelTime = getArguments().getString("beginCancelTime");

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        // A null or empty time leaves whatever text the layout gives the TextView.
        if (!TextUtils.isEmpty(beginCancelTime)) {
            mTvBeginCancelTime.setText(beginCancelTime);
        }
    }

    public void initListener() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("beginCancelTime", beginCancelTime);
    }
}
