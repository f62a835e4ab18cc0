/*
 * Shows the details of a cancelled order: an optional breach fee, the cancel reason and the cancel
 * time. The four values pass from newInstance through the argument bundle and are copied into
 * fields in onCreate. They are written to the saved state under the same keys, so a recreated
 * fragment restores them from there instead of from the arguments. initViews renders them through
 * showOrderDetail, which needs the bound views to be in place.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;

public class OrderStatusCancelFragment extends BaseZcFragment {


    @BindView(R.id.tv_cance_breach)
    TextView mTvCanceBreach;
    @BindView(R.id.cance_breach_layout)
    ConstraintLayout mCanceBreachLayout;
    @BindView(R.id.tv_cancel_reason)
    TextView mTvCancelReason;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;

    /**
     * Decides whether the breach row is shown. cancelBreach is still kept and saved when this is
     * false.
     */
    private boolean showCancelBreach;
    private double cancelBreach;
    private String cancelReason = "";
    private String cancelTime = "";

    public static OrderStatusCancelFragment newInstance(boolean showCancelBreach, double cancelBreach, String cancelReason, String cancelTime) {
        OrderStatusCancelFragment fragment = new OrderStatusCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showCancelBreach", showCancelBreach);
        bundle.putDouble("cancelBreach", cancelBreach);
        bundle.putString("cancelReason", cancelReason);
        bundle.putString("cancelTime", cancelTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_cancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A recreated fragment takes the saved-state branch. A first creation reads the arguments,
        // which must have been set by newInstance, since getArguments() is not null-checked.
        if (savedInstanceState != null) {
            showCancelBreach = savedInstanceState.getBoolean("showCancelBreach");
            cancelBreach = savedInstanceState.getDouble("cancelBreach");
            cancelReason = savedInstanceState.getString("cancelReason");
            cancelTime = savedInstanceState.getString("cancelTime");
        } else {
            showCancelBreach = getArguments().getBoolean("showCancelBreach");
            cancelBreach = getArguments().getDouble("cancelBreach");
            cancelReason = getArguments().getString("cancelReason");
            cancelTime = getArguments().getString("cancelTime");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        if (showCancelBreach) {
            // String.valueOf on a double gives Java's decimal form, so 50 is shown as ¥50.0 and
            // 12.5 as ¥12.5.
            mTvCanceBreach.setText("¥" + String.valueOf(cancelBreach));
            mCanceBreachLayout.setVisibility(View.VISIBLE);
        } else {
            mCanceBreachLayout.setVisibility(View.GONE);
        }
        // Reason and time are written only when non-empty, so a null or empty value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(cancelReason)) {
            mTvCancelReason.setText(cancelReason);
        }

        if (!TextUtils.isEmpty(cancelTime)) {
            mTvCancelTime.setText(cancelTime);
        }
    }

    public void initListener() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showCancelBreach", showCancelBreach);
        outState.putDouble("cancelBreach", cancelBreach);
        outState.putString("cancelReason", cancelReason);
        outState.putString("cancelTime", cancelTime);
    }
}
