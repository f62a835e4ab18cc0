/*
 * Shows a finished order: the rent sum, the amount actually paid, the pick-up and return photo
 * counts, and a compensation row when a compensation amount exists. newInstance passes the order
 * id and the parcelable order detail as arguments. onCreate reads them from saved state when
 * present and from the arguments otherwise, and onSaveInstanceState stores them under the same
 * keys. initViews fills the views, and browsePictures handles taps on four rows: it opens the
 * picture viewer for pick-up or return photos, the billing detail, or the platform handling
 * result.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.fendatix.p2p.ui.order.activity.PlatformDealResultActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusCompletedFragment extends BaseZcFragment {


    @BindView(R.id.tv_rent_sum)
    TextView mTvRentSum;
    @BindView(R.id.tv_pay_real)
    TextView mTvPayReal;
    @BindView(R.id.tv_apply_compensation_sum)
    TextView mTvApplyCompensationSum;
    @BindView(R.id.tv_apply_compensation_status)
    TextView mTvApplyCompensationStatus;
    @BindView(R.id.apply_compensation_layout)
    LinearLayout mCompensationLayout;
    @BindView(R.id.tv_get_photo_count)
    TextView mTvGetPhotoCount;
    @BindView(R.id.tv_return_photo_count)
    TextView mTvReturnPhotoCount;
    @BindView(R.id.total_cost_layout)
    LinearLayout mTotalCostLayout;
    @BindView(R.id.tv_pay_real_tips)
    TextView mTvPayRealTips;

    /**
     * The billing and compensation screens receive this id, not the bean's own order id.
     */
    private long orderId;
    private OrderDetailBean orderDetail;

    public static OrderStatusCompletedFragment newInstance(long orderId, OrderDetailBean orderDetailBean) {
        OrderStatusCompletedFragment fragment = new OrderStatusCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_completed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Recreation takes the saved-state branch. A first creation needs arguments set by
        // newInstance, since getArguments() is not null-checked.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            orderDetail = savedInstanceState.getParcelable("orderDetailBean");
        } else {
            orderId = getArguments().getLong("orderId");
            orderDetail = getArguments().getParcelable("orderDetailBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        // Without a detail bean the method stops before touching any view, so every row keeps its
        // layout defaults.
        if (orderDetail == null) {
            return;
        }
        mTvRentSum.setText(("¥" + String.valueOf(orderDetail.getPayNeed())));
        // Only the value 1 changes the paid-amount caption. Any other value leaves the layout's
        // caption, which is never reset here.
        if (orderDetail.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }
        mTvPayReal.setText("¥" + String.valueOf(orderDetail.getPayReal()));

        String getCountText = OrderDetailActivity
                .formatPhotoCount(orderDetail.getGetPictures());
        // An exact match with this placeholder means there are no photos, so no arrow is drawn.
        // Otherwise the grey arrow is shown at the right of the text.
        if (TextUtils.equals(getCountText,"未上传")) {
            mTvGetPhotoCount.setText(getCountText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getCountText);
        }

        // Applies the same rule as the pick-up count, this time to the return photos.
        String returnCountText = OrderDetailActivity
                .formatPhotoCount(orderDetail.getReturnPictures());
        if (TextUtils.equals(returnCountText,"未上传")) {
            mTvReturnPhotoCount.setText(returnCountText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvReturnPhotoCount.setText(returnCountText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
        }
        // Only a strictly positive amount shows the row; zero or a negative amount hides it. An
        // amount of 30.0 is shown as ¥30.0 next to the status name.
        if (orderDetail.getProcesMoney() > 0.0d) {// 申请赔偿补偿
            mCompensationLayout.setVisibility(View.VISIBLE);
            mTvApplyCompensationSum.setText("¥" + String.valueOf(orderDetail.getProcesMoney()));
            mTvApplyCompensationStatus.setText(orderDetail.getProcesStatusName());
        } else {
            mCompensationLayout.setVisibility(View.GONE);
        }
    }

    public void initListener() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetail);
    }

    @OnClick({R.id.total_cost_layout, R.id.get_car_layout, R.id.return_car_layout, R.id.apply_compensation_layout})
    public void browsePictures(View v) {
        // Taps do nothing until a detail bean exists, even on the rows that only need orderId.
        if (orderDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.get_car_layout: {//取车
                List<String> imgUrls = OrderDetailActivity
                        .splitCommaList(orderDetail.getGetPictures());
                // An empty split list opens nothing. Otherwise the viewer starts at the first
                // image, and the ArrayList cast relies on splitCommaList returning an ArrayList.
                if (!EmptyUtils.isEmpty(imgUrls)) {
                    ShowPictureActivity.start(getActivity(),
                            (ArrayList<String>) imgUrls, 0);
                }
            }
            break;
            case R.id.return_car_layout: {//还车
                List<String> imgUrls = OrderDetailActivity
                        .splitCommaList(orderDetail.getReturnPictures());
                if (!EmptyUtils.isEmpty(imgUrls)) {
                    ShowPictureActivity.start(getActivity(),
                            (ArrayList<String>) imgUrls, 0);
                }
            }
            break;
            case R.id.total_cost_layout: {//本次花销
                // Passes the fragment's orderId and the bean's overtime advance value to the
                // billing screen.
                BillingDetailActivity.start(getActivity(), orderId, orderDetail.getOutTimeAdvances());
            }
            break;
            case R.id.apply_compensation_layout: {//赔偿补偿
                // Only the order id is passed, so the compensation screen receives no amount or
                // status from here.
                PlatformDealResultActivity.start(getActivity(), orderId);
            }
            break;
            default:
                break;
        }
    }
}
