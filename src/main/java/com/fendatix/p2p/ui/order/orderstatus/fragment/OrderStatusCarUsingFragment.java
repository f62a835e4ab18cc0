/*
 * Shows an order that is in use: the rent sum, an overtime cost row when the order has run over,
 * and the number of pick-up photos. newInstance packs the overtime flag and the parcelable order
 * detail into the arguments. onCreate restores them from saved state or from the arguments, and
 * onSaveInstanceState writes them back under the same keys. initViews fills the bound views from
 * the order, and taps on the overtime row or the pick-up row go to browsePictures, which opens
 * either a billing screen or a picture viewer.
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
import butterknife.OnClick;

import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;
import com.fendatix.p2p.ui.order.activity.BillingDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusCarUsingFragment extends BaseZcFragment {


    @BindView(R.id.tv_rent_sum)
    TextView mTvRentSum;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_cost)
    TextView mTvOrderCost;
    @BindView(R.id.tv_pay_real)
    TextView mTvPayReal;
    @BindView(R.id.overtime_detail_layout)
    ConstraintLayout mOverTimeDetailLayout;
    @BindView(R.id.tv_get_photo_count)
    TextView mTvGetPhotoCount;

    /**
     * When true, the overtime row is made visible and filled in; when false, it is hidden.
     */
    private boolean overTime;
    private OrderDetailBean orderDetail;

    public static OrderStatusCarUsingFragment newInstance(boolean overTime, OrderDetailBean orderDetailBean) {
        OrderStatusCarUsingFragment fragment = new OrderStatusCarUsingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("overTime", overTime);
        bundle.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_car_using;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            overTime = savedInstanceState.getBoolean("overTime");
            orderDetail = savedInstanceState.getParcelable("orderDetailBean");
        } else {
            overTime = getArguments().getBoolean("overTime");
            orderDetail = getArguments().getParcelable("orderDetailBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        // With no order detail, no view is filled or hidden, so every view keeps its layout
        // defaults.
        if (orderDetail == null) {
            return;
        }
        mTvRentSum.setText(("¥" + String.valueOf(orderDetail.getPayNeed())));
        if (overTime) {
            mOverTimeDetailLayout.setVisibility(View.VISIBLE);
            mTvOrderCost.setText(OrderDetailActivity.formatTimeoutFee(orderDetail));
            mTvPayReal.setText("¥" + String.valueOf(orderDetail.getTimeoutTotalFee()));
        } else {
            mOverTimeDetailLayout.setVisibility(View.GONE);
        }
        String getCountText = OrderDetailActivity.formatPhotoCount(orderDetail.getGetPictures());
        // When formatPhotoCount returns exactly this string there is nothing to browse, so the
        // trailing arrow is removed. Any other text gets the grey arrow drawn at the right of the
        // TextView.
        if (TextUtils.equals(getCountText,"未上传")) {
            mTvGetPhotoCount.setText(getCountText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getCountText);
        }
    }

    public void initListener() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("overTime", overTime);
        outState.putParcelable("orderDetailBean", orderDetail);
    }

    @OnClick({R.id.overtime_detail_layout, R.id.get_car_layout})
    public void browsePictures(View v) {
        // Taps are ignored until an order detail exists, matching the early return in
        // showOrderDetail.
        if (orderDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.get_car_layout: {
                List<String> imgUrls = OrderDetailActivity
                        .splitCommaList(orderDetail.getGetPictures());
                // An empty list opens nothing, and the viewer starts at index 0. The cast to
                // ArrayList holds only when splitCommaList returns an ArrayList.
                if (!EmptyUtils.isEmpty(imgUrls)) {
                    ShowPictureActivity.start(getActivity(),
                            (ArrayList<String>) imgUrls, 0);
                }
            }

            break;
            case R.id.overtime_detail_layout: {
                // This fragment keeps no separate order id, so the id comes from the detail bean,
                // together with its overtime advance value.
                BillingDetailActivity.start(getActivity(), orderDetail.getOrderId(), orderDetail.getOutTimeAdvances());

            }
            break;
            default:
                break;
        }
    }
}
