/*
 * Hosts ResponsibleCancelFragment for one order, handing it the order id and the amount still to
 * pay. start puts both into the intent. onCreate reads them from the saved state when there is
 * one, otherwise from the intent, and onSaveInstanceState writes them back under the same keys.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.order.fragment.ResponsibleCancelFragment;

public class PayCompensationActivity extends BaseZcActivity {

    /**
     * 订单ID
     */
    private long orderId;

    /**
     * 待支付金额
     */
    private double waitPay;

    /**
     * 启动支付违约金Activity
     */
    public static void start(Context context, long orderId, double waitPay) {
        Intent intent = new Intent(context, PayCompensationActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("waitPay", waitPay);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_compensation;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are loaded before super.onCreate, so they are already set if the base class
        // builds the views during that call. Missing extras fall back to 0 for the id and 0.0 for
        // the amount.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            waitPay = savedInstanceState.getDouble("waitPay");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
            waitPay = getIntent().getDoubleExtra("waitPay", 0);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        windowHelper.setTitle("支付违约金");

        ResponsibleCancelFragment responsibleCancelFragment = ResponsibleCancelFragment.newInstance(orderId, waitPay, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, responsibleCancelFragment, "").commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must stay equal to the ones onCreate reads, or a recreated screen shows order
        // 0 with nothing to pay.
        outState.putLong("orderId", orderId);
        outState.putDouble("waitPay", waitPay);
    }
}
