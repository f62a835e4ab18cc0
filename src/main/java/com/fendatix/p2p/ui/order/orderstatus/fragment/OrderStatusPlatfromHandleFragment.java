/*
 * Shows a read-only order summary: the need and real pay amounts, the pickup and return photo
 * counts, and an optional compensation row. The order id and detail bean come from the newInstance
 * arguments or, after recreation, from the saved state, and initData renders them through
 * showOrderDetail. Taps on the cost, photo and compensation rows all land in browsePictures, which
 * opens the billing, picture or platform result screen depending on the view id. No presenter is
 * attached; everything shown comes from the bean passed in.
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

public class OrderStatusPlatfromHandleFragment extends BaseZcFragment {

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
     * Filled in onCreate from saved state when present, else from the arguments; both feed the
     * summary and the click handlers.
     */
    private long orderId;
    private OrderDetailBean orderDetailBean;

    /**
     * The bundle keys must match the ones read in onCreate and written in onSaveInstanceState.
     */
    public static OrderStatusPlatfromHandleFragment newInstance(long orderId, OrderDetailBean orderDetailBean) {
        OrderStatusPlatfromHandleFragment fragment = new OrderStatusPlatfromHandleFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_platfrom_handle;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins over arguments. Without saved state getArguments must be non-null, so
        // the fragment has to be created through newInstance.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            orderDetailBean = savedInstanceState.getParcelable("orderDetailBean");
        } else {
            orderId = getArguments().getLong("orderId");
            orderDetailBean = getArguments().getParcelable("orderDetailBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writing both values keeps the summary intact when the fragment is recreated, where
        // onCreate reads them back.
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetailBean);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    private void showOrderDetail() {
        // With no bean the views keep their layout defaults.
        if (orderDetailBean == null) return;
        // The value is appended as-is after the currency sign; no rounding or formatting is
        // applied here.
        mTvRentSum.setText("¥" + orderDetailBean.getPayNeed());
        // Only a flag of exactly 1 replaces the tips text; any other value leaves the layout's
        // default.
        if (orderDetailBean.getProcesAdvances() == 1)
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        mTvPayReal.setText("¥" + orderDetailBean.getPayReal());
        String getCountText = OrderDetailActivity.formatPhotoCount(orderDetailBean.getGetPictures());
        // When the formatter returns the not-uploaded label the arrow is removed, since there are
        // no photos to open; otherwise the arrow marks the row as tappable.
        if (TextUtils.equals(getCountText, "未上传")) {
            mTvGetPhotoCount.setText(getCountText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getCountText);
        }
        String returnCountText = OrderDetailActivity.formatPhotoCount(orderDetailBean.getReturnPictures());
        if (TextUtils.equals(returnCountText, "未上传")) {
            mTvReturnPhotoCount.setText(returnCountText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvReturnPhotoCount.setText(returnCountText);
        }
        // Any amount above zero shows the row; 0.0 or a negative value hides it with GONE, so it
        // takes no space.
        if (orderDetailBean.getProcesMoney() > 0.0) {
            mCompensationLayout.setVisibility(View.VISIBLE);
            mTvApplyCompensationSum.setText("¥" + orderDetailBean.getProcesMoney());
            mTvApplyCompensationStatus.setText(orderDetailBean.getProcesStatusName());
        } else {
            mCompensationLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.get_car_layout, R.id.return_car_layout, R.id.apply_compensation_layout, R.id.total_cost_layout})
    public void browsePictures(View view) {
        // Clicks that arrive while the bean is null do nothing.
        if (orderDetailBean == null) return;
        switch (view.getId()) {
            case R.id.total_cost_layout:
                // Passes the order id and the bean's out-time advances value to the billing
                // screen.
                BillingDetailActivity.start(getActivity(), orderId,orderDetailBean.getOutTimeAdvances());
                break;
            case R.id.get_car_layout:
                // The comma list is cast to ArrayList for ShowPictureActivity; an empty list
                // returns without opening anything, and viewing starts at the first picture.
                ArrayList<String> getPictures = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetailBean.getGetPictures());
                if (EmptyUtils.isEmpty(getPictures)) return;
                ShowPictureActivity.start(getActivity(), getPictures, 0);
                break;
            case R.id.return_car_layout:
                ArrayList<String> retrunPictures = (ArrayList<String>) OrderDetailActivity.splitCommaList(orderDetailBean.getReturnPictures());
                if (EmptyUtils.isEmpty(retrunPictures)) return;
                ShowPictureActivity.start(getActivity(), retrunPictures, 0);
                break;
            case R.id.apply_compensation_layout:
                // The result screen needs only the order id.
                PlatformDealResultActivity.start(getActivity(), orderId);
                break;
        }
    }
}
