/*
 * Lets the car owner accept or decline an order that is waiting for confirmation. The order id
 * comes in through newInstance and survives recreation through the saved-instance Bundle. Either
 * button calls presenter.receiveOrder with that id. When the presenter reports completion through
 * onMoreDone, the fragment posts a ResultHolder on the event bus. Loading and error messages are
 * shown as toasts.
 */
package com.fendatix.p2p.ui.order.orderstatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.ui.order.contract.MoreContract;
import com.fendatix.p2p.ui.order.presenter.OrderReceivePresenter;

public class OrderStatusWaitForOwnerConfirmFragment extends BaseZcFragment<OrderReceivePresenter> implements MoreContract.View2 {
    @BindView(R.id.btn_operator_agree)
    NoDoubleClickButton mBtnOperatorAgree;
    @BindView(R.id.btn_operator_not_agree)
    NoDoubleClickButton mBtnOperatorNotAgree;

    /**
     * Read with getLong, so if the key is absent the id is 0 rather than an error.
     */
    private long orderId;

    public static OrderStatusWaitForOwnerConfirmFragment newInstance(
        long orderId) {
        OrderStatusWaitForOwnerConfirmFragment fragment =
            new OrderStatusWaitForOwnerConfirmFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
        } else {
            Bundle bundle = getArguments();
            orderId = bundle.getLong("orderId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Registers this fragment as the presenter's view, which is how onMoreDone, showLoading
        // and the other callbacks reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        showOrderDetail();
    }

    private void showOrderDetail() {
    }

    @OnClick({ R.id.btn_operator_agree, R.id.btn_operator_not_agree })
    public void operatorOrder(View view) {
        // Any click that does not come from the agree button counts as a decline. The second
        // receiveOrder argument is 1 in both branches; only the third differs, 1 for agree and 0
        // for decline.
        if (view.getId() == R.id.btn_operator_agree) {
            //车主同意接单
            presenter.receiveOrder(orderId, 1, 1);
        } else {
            //车主不同意接单
            presenter.receiveOrder(orderId, 1, 0);
        }
    }

    @Override
    public void onMoreDone() {
        // Posts a ResultHolder carrying 23, so subscribers that check for that value must use the
        // same number.
        EventBusUtils.post(new ResultHolder(23));
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown as a toast rather than a progress view, and hideLoading cancels it
        // through App.cancelToast.
        App.showToast(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        // Cancels the current App toast, including one shown by showLoading.
        App.cancelToast();
    }

    @Override
    public void showError(String message, String type) {
        // The type argument is ignored; only the message is shown.
        showToast(message);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads, so the id survives recreation.
        outState.putLong("orderId", orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status_wait_for_owner_confirm;
    }

    @Override
    public void showToast(int resourceId) {
        // Resource-based toasts go through FragmentToastHelper, while showLoading uses
        // App.showToast.
        FragmentToastHelper.show(this, resourceId);
    }

    @Override
    public void showToast(int resourceId, String message) {
        FragmentToastHelper.show(this, resourceId, message);
    }
}
