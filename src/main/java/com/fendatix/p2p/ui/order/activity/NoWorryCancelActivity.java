/*
 * Hosts NoWorryCancelFragment in its container for one order, passing it the order id and the list
 * of cancel reasons. start packs both into the intent, and onCreate reads them back from the saved
 * state when there is one, otherwise from that intent. onSaveInstanceState writes them under the
 * same keys so they survive recreation.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.ui.order.fragment.NoWorryCancelFragment;

import java.util.ArrayList;

/**
 * @describe 无责取消订单 (车主)
 */

public class NoWorryCancelActivity extends BaseZcActivity {

    /**
     * 订单ID
     */
    private long orderId;

    /**
     * 取消原因列表
     */
    private ArrayList<OwnerCancelOrderReasonBean.ListBean> cancelReasons;

    /**
     * 启动无忧取消Activity，原因列表为空时不启动
     *
     * @param orderId       订单id
     * @param cancelReasons 取消原因列表
     */
    public static void start(Context context, long orderId, ArrayList<OwnerCancelOrderReasonBean.ListBean> cancelReasons) {
        // Returns without launching anything when EmptyUtils reports the list empty, so the caller
        // is not told whether the screen opened.
        if (EmptyUtils.isEmpty(cancelReasons)) {
            return;
        }

        Intent intent = new Intent(context, NoWorryCancelActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("list", cancelReasons);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_worry_cancel;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are loaded before super.onCreate, so they are already set if the base class
        // builds the views during that call. initViews reads both of them. A missing order id in
        // the intent falls back to 0.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            cancelReasons = savedInstanceState.getParcelableArrayList("list");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
            cancelReasons = getIntent().getParcelableArrayListExtra("list");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.cancel_order_title);

        NoWorryCancelFragment noWorryCancelFragment = NoWorryCancelFragment.newInstance(orderId, cancelReasons, 2);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, noWorryCancelFragment, "").commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must stay equal to the ones onCreate reads back, or a recreated screen starts
        // with order id 0 and no reasons.
        outState.putLong("orderId", orderId);
        outState.putParcelableArrayList("list", cancelReasons);
    }
}
