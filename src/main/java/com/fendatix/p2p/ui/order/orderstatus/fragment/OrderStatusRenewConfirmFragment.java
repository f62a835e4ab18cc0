/*
 * Shows an order's need and real pay amounts and its pickup photo count, and lets the user agree
 * or decline through two buttons that call the presenter's receiveOrder. The id and detail bean
 * come from the newInstance arguments or the saved state, initData renders them, and initPresenter
 * attaches this fragment so the presenter can report back. Success arrives in onMoreDone, which
 * posts a result on the event bus; loading messages and errors appear as toasts.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.ui.order.activity.BillingDetailActivity;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.contract.MoreContract;
import com.fendatix.p2p.ui.order.presenter.OrderReceivePresenter;

public class OrderStatusRenewConfirmFragment extends BaseZcFragment<OrderReceivePresenter> implements MoreContract.View2 {

    @BindView(R.id.tv_rent_sum)
    TextView mTvRentSum;
    @BindView(R.id.tv_pay_real_tips)
    TextView mTvPayRealTips;
    @BindView(R.id.tv_pay_real)
    TextView mTvPayReal;
    @BindView(R.id.tv_get_photo_count)
    TextView mTvGetPhotoCount;
    @BindView(R.id.btn_operator_agree)
    NoDoubleClickButton mBtnOperatorAgree;
    @BindView(R.id.btn_operator_not_agree)
    NoDoubleClickButton mBtnOperatorNotAgree;

    /**
     * Restored in onCreate from saved state when available, otherwise from the arguments set by
     * newInstance.
     */
    private long orderId;
    private OrderDetailBean orderDetailBean;

    /**
     * The bundle keys must stay in step with onCreate and onSaveInstanceState.
     */
    public static OrderStatusRenewConfirmFragment newInstance(long orderId, OrderDetailBean orderDetailBean) {
        OrderStatusRenewConfirmFragment fragment = new OrderStatusRenewConfirmFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putParcelable("orderDetailBean", orderDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence; without it getArguments must be non-null, so construction
        // has to go through newInstance.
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
        super.onSaveInstanceState(outState);
        // Both values are saved so onCreate can restore them after recreation.
        outState.putLong("orderId", orderId);
        outState.putParcelable("orderDetailBean", orderDetailBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_renew_confirm;
    }

    @Override
    public void initPresenter() {
        // presenter must already exist here. Attaching it lets it call back onMoreDone and the
        // toast and error methods.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    /**
     * Only the pickup photo count is shown here; this screen has no return photo or compensation
     * row.
     */
    private void showOrderDetail() {
        if (orderDetailBean == null) {
            return;
        }
        mTvRentSum.setText("¥" + orderDetailBean.getPayNeed());
        // Only a flag of exactly 1 changes the tips text.
        if (orderDetailBean.getProcesAdvances() == 1) {
            mTvPayRealTips.setText("超时/超电量平台已垫付");
        }
        mTvPayReal.setText("¥" + orderDetailBean.getPayReal());
        String getCountText = OrderDetailActivity.formatPhotoCount(orderDetailBean.getGetPictures());
        // Matching the not-uploaded label removes the arrow; any other count shows it as a tap
        // hint.
        if (TextUtils.equals(getCountText, "未上传")) {
            mTvGetPhotoCount.setText(getCountText);
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGetPhotoCount.setCompoundDrawablesWithIntrinsicBounds(null, null, resolveDrawable(R.drawable.icon_arrow_light_grey), null);
            mTvGetPhotoCount.setText(getCountText);
        }
    }

    /**
     * Dispatches by view id; any other id falls to default and does nothing.
     */
    @OnClick({R.id.btn_operator_agree, R.id.btn_operator_not_agree, R.id.total_cost_layout})
    public void operatorOrder(View v) {
        switch (v.getId()) {
            case R.id.total_cost_layout:
                // Reads the out-time advances value from the bean before opening the billing
                // screen.
                BillingDetailActivity.start(getActivity(), orderId,orderDetailBean.getOutTimeAdvances());
                break;
            case R.id.btn_operator_agree:
                // Both buttons pass the same middle argument 2; only the last one differs, 1 for
                // agree and 0 for decline.
                presenter.receiveOrder(orderId, 2, 1);
                break;
            case R.id.btn_operator_not_agree:
                presenter.receiveOrder(orderId, 2, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoreDone() {
        // Only success is broadcast, as result code 23. Failures go to showError and showToast
        // instead.
        EventBusUtils.post(new ResultHolder(23));
    }

    /**
     * The loading message appears as an application toast, and hideLoading cancels that toast.
     */
    @Override
    public void showLoading(String message) {
        App.showToast(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    /**
     * Only msg is passed on, to the inherited string showToast; the code is not shown.
     */
    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    /**
     * Both resource-id overloads delegate to FragmentToastHelper with this fragment.
     */
    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
