/*
 * Displays an order waiting for its return to be confirmed: rent due, amount paid, pick-up and
 * return photo counts, and the return location. The order id and detail come from the newInstance
 * arguments or from saved state, and no presenter is attached. The location label is filled
 * through greenrobot EventBus: onEventReceived takes a ResultHolder with code 22 and a NameHolder
 * value, shows its name and keeps it in locationTitle. Clicking the location row builds an AMap
 * PoiItem from the detail's return latitude and longitude with that title, then opens
 * ReturnCarLocationActivity.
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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.event.NameHolder;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;
import com.fendatix.p2p.ui.order.activity.BillingDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.activity.ReturnCarLocationActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class OrderStatusWaitForConfirmReturnCarFragment extends BaseZcFragment {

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

    @BindView(R.id.tv_car_location)
    TextView mTvCarLocation;

    private OrderDetailBean orderDetail;
    private long orderId;
    /**
     * Null until a code-22 event arrives; it is not written to saved state, so recreation resets
     * it.
     */
    private String locationTitle;


    public static
    @NonNull
    OrderStatusWaitForConfirmReturnCarFragment newInstance(long orderId, OrderDetailBean orderDetail) {
        OrderStatusWaitForConfirmReturnCarFragment fragment = new OrderStatusWaitForConfirmReturnCarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putParcelable("orderDetailBean", orderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence; newInstance and onSaveInstanceState write the same keys.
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
        return R.layout.fragment_order_status_wait_for_confirm_return_car;
    }

    @Override
    public void initPresenter() {

    }

    private void showOrderDetail() {
        // Without a detail, every view keeps its layout text.
        if (orderDetail == null) return;
        mTvRentSum.setText("¥" + String.valueOf(orderDetail.getPayNeed()));
        // The tips text is replaced only when getProcesAdvances() equals 1.
        if (orderDetail.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }
        mTvPayReal.setText("¥" + String.valueOf(orderDetail.getPayReal()));

        // Photo text equal to the literal 未上传 drops the right-hand arrow; any other text shows it.
        String getPhotoText = OrderDetailActivity.formatPhotoCount(orderDetail.getGetPictures());
        if (TextUtils.equals(getPhotoText, "未上传")) {
            mTvGetPhotoCount.setText(getPhotoText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getPhotoText);
        }
        String returnPhotoText = OrderDetailActivity.formatPhotoCount(orderDetail.getReturnPictures());
        if (TextUtils.equals(returnPhotoText, "未上传")) {
            mTvReturnPhotoCount.setText(returnPhotoText);
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvReturnPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvReturnPhotoCount.setText(returnPhotoText);
        }
    }


    /**
     * Handles the billing row, both photo rows and the location row, switching on the clicked id;
     * nothing happens while orderDetail is null.
     */
    @OnClick({R.id.total_cost_layout, R.id.get_car_layout, R.id.return_car_layout, R.id.location_layout})
    public void browsePictures(View view) {
        if (orderDetail == null) return;
        switch (view.getId()) {
            case R.id.total_cost_layout:
                BillingDetailActivity.start(getActivity(), orderId, orderDetail.getOutTimeAdvances());
                break;

            case R.id.get_car_layout:
                // The viewer opens at index 0, and only when the split list is non-empty.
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

            case R.id.location_layout:
                // Latitude comes before longitude in LatLonPoint. The title is null if no code-22
                // event has arrived yet, and the snippet is empty.
                PoiItem mPoi = new PoiItem("1", new LatLonPoint(orderDetail.getRetLat(), orderDetail.getRetLon()), locationTitle, "");
                ReturnCarLocationActivity.start(getActivity(), mPoi, "");
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetail);
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder result) {
        if (result == null) return;
        // Only code 22 is handled; other codes are ignored.
        if (22 == result.getCode()) {
            // The view is null once the bindings are cleared, so a late event is dropped without
            // storing the title.
            if (mTvCarLocation == null) return;
            // A code-22 event must carry a NameHolder value, or this cast throws
            // ClassCastException.
            NameHolder nameHolder = (NameHolder) result.getValue();
            locationTitle = nameHolder.getName();
            mTvCarLocation.setText(nameHolder.getName());
        }
    }
}
