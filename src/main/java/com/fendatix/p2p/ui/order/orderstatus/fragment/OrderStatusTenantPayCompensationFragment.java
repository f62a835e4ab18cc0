/*
 * Displays a read-only summary of an order: rent due, amount paid, counts of pick-up and return
 * photos, and a compensation claim row when there is one. No presenter is used, so initPresenter
 * is empty. All data comes from the order id and detail passed to newInstance and is restored from
 * saved state on recreation. Each summary row is clickable: the total-cost row opens the billing
 * detail, the photo rows open a picture viewer, and the compensation row opens the platform's
 * handling result.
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

/**
 * 超时超电量待缴款
 */
public class OrderStatusTenantPayCompensationFragment extends BaseZcFragment {

    @BindView(R.id.tv_rent_sum)
    TextView mTvRentSum;
    @BindView(R.id.tv_pay_real_tips)
    TextView mTvPayRealTips;
    @BindView(R.id.tv_pay_real)
    TextView mTvPayReal;

    @BindView(R.id.total_cost_layout)
    LinearLayout mTotalCostLayout;

    @BindView(R.id.tv_get_photo_count)
    TextView mTvGetPhotoCount;
    @BindView(R.id.tv_return_photo_count)
    TextView mTvReturnPhotoCount;

    @BindView(R.id.apply_compensation_layout)
    LinearLayout mCompensationLayout;
    @BindView(R.id.tv_apply_compensation_sum)
    TextView mTvApplyCompensationSum;
    @BindView(R.id.tv_apply_compensation_status)
    TextView mTvApplyCompensationStatus;


    private OrderDetailBean orderDetail;
    /**
     * Kept separate from orderDetail and passed to the billing and platform-result screens.
     */
    private long orderId;

    public static
    @NonNull
    OrderStatusTenantPayCompensationFragment newInstance(long orderId, OrderDetailBean orderDetail) {
        OrderStatusTenantPayCompensationFragment fragment = new OrderStatusTenantPayCompensationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putParcelable("orderDetailBean", orderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins over the arguments; newInstance and onSaveInstanceState write the same
        // two keys.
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
    public void initData() {
        showOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_tenant_pay_compensation;
    }

    @Override
    public void initPresenter() {

    }

    private void showOrderDetail() {
        // With no detail nothing is set, and every view keeps its layout text.
        if (orderDetail == null) return;
        mTvRentSum.setText("¥" + String.valueOf(orderDetail.getPayNeed()));
        // The tips label is rewritten only when getProcesAdvances() is exactly 1; any other value
        // leaves the layout text.
        if (orderDetail.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }
        mTvPayReal.setText("¥" + String.valueOf(orderDetail.getPayReal()));

        // When the formatted count equals the literal 未上传, the right-hand arrow is removed; any
        // other text gets the arrow in the end slot.
        String getPhotoText = OrderDetailActivity.formatPhotoCount(orderDetail.getGetPictures());
        if (TextUtils.equals(getPhotoText, "未上传")) {
            mTvGetPhotoCount.setText(getPhotoText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getPhotoText);
        }
        // The return photos follow the same rule as the pick-up photos.
        String returnPhotoText = OrderDetailActivity.formatPhotoCount(orderDetail.getReturnPictures());
        if (TextUtils.equals(returnPhotoText, "未上传")) {
            mTvReturnPhotoCount.setText(returnPhotoText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvReturnPhotoCount.setText(returnPhotoText);
        }
        // The claim row shows only for a strictly positive amount, so 80 gives ¥80 beside the
        // status name; zero or less hides it with GONE, so it takes no space.
        if (orderDetail.getProcesMoney() > 0) {
            mCompensationLayout.setVisibility(View.VISIBLE);
            mTvApplyCompensationSum.setText("¥" + String.valueOf(orderDetail.getProcesMoney()));
            mTvApplyCompensationStatus.setText(orderDetail.getProcesStatusName());
        } else {
            mCompensationLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A shared handler for four rows; every click is ignored until an order detail exists.
     */
    @OnClick({R.id.total_cost_layout, R.id.get_car_layout, R.id.return_car_layout, R.id.apply_compensation_layout})
    public void browsePictures(View view) {
        if (orderDetail == null) return;
        switch (view.getId()) {
            case R.id.total_cost_layout:
                // Passes getOutTimeAdvances() along with the order id.
                BillingDetailActivity.start(getActivity(), orderId, orderDetail.getOutTimeAdvances());
                break;

            case R.id.get_car_layout:
                // Splits the comma-separated picture string into a list and opens the viewer at
                // the first image, but only when the list has entries.
                ArrayList<String> getPhotoList = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetail.getGetPictures());
                if (!EmptyUtils.isEmpty(getPhotoList)) {
                    ShowPictureActivity.start(getActivity(), getPhotoList, 0);
                }
                break;

            case R.id.return_car_layout:
                ArrayList<String> returnPhotoList = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetail.getReturnPictures());
                if (!EmptyUtils.isEmpty(returnPhotoList)) {
                    ShowPictureActivity.start(getActivity(), returnPhotoList, 0);
                }
                break;

            case R.id.apply_compensation_layout:
                // Only the order id is passed here, not the detail.
                PlatformDealResultActivity.start(getActivity(), orderId);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so onCreate can restore them when the fragment is recreated.
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetail);
    }
}
