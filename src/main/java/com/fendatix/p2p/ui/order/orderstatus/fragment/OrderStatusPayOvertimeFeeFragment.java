/*
 * Shows one order's rent, amount paid, photo counts and compensation, and opens picture,
 * compensation or billing screens when a section is tapped. The order id and order detail enter
 * through the arguments set by newInstance. onCreate restores them from saved state when present,
 * and onSaveInstanceState persists them again. initData renders them through showOrderDetail, and
 * browsePictures receives the section clicks.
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

public class OrderStatusPayOvertimeFeeFragment extends BaseZcFragment {

    /**
     * View fields filled by id through the binding class and valid only while the view is bound.
     */
    @BindView(R.id.tv_rent_sum)
    TextView mTvRentSum;
    @BindView(R.id.tv_pay_real_tips)
    TextView mTvPayRealTips;
    @BindView(R.id.tv_pay_real)
    TextView mTvPayReal;
    @BindView(R.id.total_cost_layout)
    LinearLayout mTvTotalCostLayout;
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

    /**
     * Can be null when a null detail was passed; both showOrderDetail and browsePictures return
     * early in that case.
     */
    private OrderDetailBean orderDetail;
    private long orderId;

    /**
     * Only two keys are stored here, orderId and orderDetailBean, and onCreate and
     * onSaveInstanceState must use the same two.
     */
    public static OrderStatusPayOvertimeFeeFragment newInstance(long orderId, OrderDetailBean orderDetail) {
        OrderStatusPayOvertimeFeeFragment fragment = new OrderStatusPayOvertimeFeeFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putParcelable("orderDetailBean", orderDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null saved bundle overrides the arguments. Otherwise getArguments() is used
        // without a null check, so creation has to go through newInstance.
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
    public int getLayoutId() {
        return R.layout.fragment_order_status_pay_overtime_fee;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        if (orderDetail == null) return;
        // String.valueOf decides how the number looks; no currency formatting or fixed decimals
        // are applied.
        mTvRentSum.setText("¥" + String.valueOf(orderDetail.getPayNeed()));

        // The tip is overwritten only for an advance flag of exactly 1; otherwise the text from
        // the layout stays.
        if (orderDetail.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }

        mTvPayReal.setText("¥" + String.valueOf(orderDetail.getPayReal()));

        // Without uploaded photos the count text carries no arrow, since there is nothing to browse
        String getCountText = OrderDetailActivity.formatPhotoCount(orderDetail.getGetPictures());
        // The check is an exact match against the marker text; any other value, such as a count,
        // takes the else branch and gets the arrow.
        if (TextUtils.equals(getCountText, "未上传")) {
            mTvGetPhotoCount.setText(getCountText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getCountText);
        }

        String returnCoutnText = OrderDetailActivity.formatPhotoCount(orderDetail.getReturnPictures());
        if (TextUtils.equals(returnCoutnText, "未上传")) {
            mTvReturnPhotoCount.setText(returnCoutnText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvReturnPhotoCount.setText(returnCoutnText);
        }

        // For example, an amount of 0 hides the compensation section, while any value above 0
        // shows it with its amount and status name.
        if (orderDetail.getProcesMoney() > .0) {
            mCompensationLayout.setVisibility(View.VISIBLE);
            mTvApplyCompensationSum.setText("¥" + String.valueOf(orderDetail.getProcesMoney()));
            mTvApplyCompensationStatus.setText(orderDetail.getProcesStatusName());
        } else {
            mCompensationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by four sections; the switch picks the action by view id, and unknown ids are
     * ignored.
     */
    @OnClick({R.id.apply_compensation_layout, R.id.get_car_layout, R.id.return_car_layout, R.id.total_cost_layout})
    public void browsePictures(View view) {
        if (orderDetail == null) return;
        switch (view.getId()) {
            case R.id.get_car_layout:
                ArrayList<String> getCarPic = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetail.getGetPictures());
                // An empty photo list means the tap opens nothing.
                if (!EmptyUtils.isEmpty(getCarPic)) {
                    ShowPictureActivity.start(
                            getActivity(),
                            getCarPic, 0);
                }
                break;
            case R.id.return_car_layout:
                ArrayList<String> returnCarPic = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetail.getReturnPictures());
                if (!EmptyUtils.isEmpty(returnCarPic)) {
                    ShowPictureActivity.start(
                            getActivity(),
                            returnCarPic, 0);
                }
                break;
            case R.id.apply_compensation_layout:
                PlatformDealResultActivity.start(getActivity(), orderId);
                break;
            // Billing detail needs the order id and the overtime advance value from the order
            // detail.
            case R.id.total_cost_layout:
                BillingDetailActivity.start(getActivity(), orderId, orderDetail.getOutTimeAdvances());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored after super so onCreate finds both values on recreation.
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetail);
    }
}
