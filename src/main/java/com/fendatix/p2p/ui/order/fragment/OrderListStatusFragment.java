/*
 * Shows a paged list of orders filtered by one status value and opens an order's detail screen
 * when a row is tapped. The status comes from the factory's arguments or saved state, defaults to
 * 1, and goes to both the OrderListPresenter and the OrderStatusAdapter. Callers can refresh the
 * list through the refresh layout's auto-refresh, or reload it from the first page directly.
 */
package com.fendatix.p2p.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.fendatix.p2p.ui.order.adapter.OrderStatusAdapter;
import com.fendatix.p2p.ui.order.contract.OrderStatusContract;
import com.fendatix.p2p.ui.order.presenter.OrderListPresenter;

/**
 * desc 订单列表状态
 */

public class OrderListStatusFragment extends BaseZcListFragment<OrderListPresenter, OrderStatusAdapter>
        implements OrderStatusContract.OrderStatusView {

    //订单状态
    private int statusType = 1;

    public static OrderListStatusFragment newInstance(int statusType) {
        OrderListStatusFragment fragment = new OrderListStatusFragment();
        Bundle args = new Bundle();
        args.putInt("type", statusType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default of 1 matches the field's initial value when the key is absent.
            this.statusType = savedInstanceState.getInt("type", 1);
        } else {
            this.statusType = getArguments().getInt("type", 1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list_status;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        presenter.setStatus(statusType);
    }

    public void autoRefresh() {
        // Skips the call while refreshLayout is not yet set.
        if (refreshLayout == null) return;
        refreshLayout.autoRefresh();
    }

    // 回到第一页并重新加载列表
    public void reload() {
        if (refreshLayout == null) return;
        // Resets paging to page 0 and asks the presenter for that page directly, without going
        // through refreshLayout.autoRefresh.
        setPage(0);
        presenter.loadData(getPage(), PAGE_SIZE);
    }

    @Override
    public void initAdapter() {
        adapter = new OrderStatusAdapter(getActivity(), statusType);
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped row's bean supplies the status and order id that the detail screen opens
            // with.
            OrderDetailBean detailBean = adapter.getItem(position);
            OrderDetailActivity.start(getActivity(), detailBean.getStatus(), detailBean.getOrderId());
        });
    }

    public void onRetry() {

    }

    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String er, String msg) {
        // Shows er only; msg is unused.
        showToast(er);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", statusType);
    }
}
