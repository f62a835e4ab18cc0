/*
 * Shows the cost, photo and compensation summary of one order and opens the matching detail screen
 * when a section is tapped. newInstance stores the order id, the order detail parcelable and an
 * evaluate flag in the arguments. onCreate restores them from saved state when present, and
 * onSaveInstanceState writes them back under the same keys. initData fills the views through
 * showOrderDetail, and browsePictures handles the clicks that the binding class wires to it.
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

public class OrderStatusEvaluateFragment extends BaseZcFragment {
    /**
     * Bound by id through the binding class; they are usable only between binding and unbind,
     * which sets them back to null.
     */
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

    /**
     * May be null if the caller passed null; showOrderDetail and browsePictures then return before
     * touching it.
     */
    private OrderDetailBean orderDetail;
    private long orderId;
    private boolean evaluateStatus;

    /**
     * The keys orderId, orderDetailBean and evaluateStatus must match those read in onCreate and
     * written in onSaveInstanceState; renaming one means renaming all three.
     */
    public static OrderStatusEvaluateFragment newInstance(long orderId, OrderDetailBean orderDetailBean, boolean evaluateStatus) {
        OrderStatusEvaluateFragment fragment = new OrderStatusEvaluateFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putParcelable("orderDetailBean", orderDetailBean);
        args.putBoolean("evaluateStatus", evaluateStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over arguments. Without saved state, getArguments() is
        // dereferenced directly, so the fragment must have been built through newInstance.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            orderDetail = savedInstanceState.getParcelable("orderDetailBean");
            evaluateStatus = savedInstanceState.getBoolean("evaluateStatus");
        } else {
            orderId = getArguments().getLong("orderId");
            orderDetail = getArguments().getParcelable("orderDetailBean");
            evaluateStatus = getArguments().getBoolean("evaluateStatus");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_evaluate;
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
        // The amount is appended exactly as String.valueOf renders it, with no rounding or fixed
        // number of decimals.
        mTvRentSum.setText("¥" + String.valueOf(orderDetail.getPayNeed()));

        // The tip text is replaced only when the advance flag equals 1; any other value leaves the
        // layout's existing text.
        if (orderDetail.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }

        mTvPayReal.setText("¥" + String.valueOf(orderDetail.getPayReal()));

        // Without uploaded photos the count text carries no arrow, since there is nothing to browse
        String getCountText = OrderDetailActivity.formatPhotoCount(orderDetail.getGetPictures());
        // The branch rests on an exact string match, so if formatPhotoCount's wording changes, the
        // else branch adds the arrow even when there are no photos.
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

        // A compensation amount of 0 or below hides the whole section; any positive amount shows
        // it together with the status name.
        if (orderDetail.getProcesMoney() > .0) {
            mCompensationLayout.setVisibility(View.VISIBLE);
            mTvApplyCompensationSum.setText("¥" + String.valueOf(orderDetail.getProcesMoney()));
            mTvApplyCompensationStatus.setText(orderDetail.getProcesStatusName());
        } else {
            mCompensationLayout.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves all four sections and branches on the clicked view's id; any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.apply_compensation_layout, R.id.get_car_layout, R.id.return_car_layout, R.id.total_cost_layout})
    public void browsePictures(View view) {
        if (orderDetail == null) return;
        switch (view.getId()) {
            case R.id.get_car_layout:
                ArrayList<String> getCarPic = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetail.getGetPictures());
                // A section without photos opens nothing when tapped.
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
                // The compensation and cost screens need only the order id, plus the advance value
                // for billing, so they open whether or not photos exist.
                PlatformDealResultActivity.start(getActivity(), orderId);
                break;
            case R.id.total_cost_layout:
                BillingDetailActivity.start(getActivity(), orderId, orderDetail.getOutTimeAdvances());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The three keys are written into the same bundle that onCreate reads back when the
        // fragment is recreated.
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetail);
        outState.putBoolean("evaluateStatus", evaluateStatus);
    }
}
