/*
 * Lets the user choose how to cancel an order, with each cancel option shown as a fragment page in
 * a ViewPager with tabs. The launcher packs the order id, pending amount, reason list, breach
 * scale and a direct-pay flag into Intent extras. onCreate reads them back, from saved state or
 * from the Intent, and initData builds the pages from them. onSaveInstanceState writes them under
 * the same keys, so a recreated activity rebuilds the same pages.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fendatix.lib.base.CustomViewPagerAdapter;
import com.fendatix.lib.util.TabLayoutUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.ui.order.fragment.NoWorryCancelFragment;
import com.fendatix.p2p.ui.order.fragment.ResponsibleCancelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：选择取消取方式
 */

public class SelectCancelOrderActivity extends BaseZcActivity {
    private long orderId;
    private double waitPay;
    private boolean isDirectPay;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private CustomViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Titles for the two tabs, in page order. The array holds two entries even when only one page
     * is added, and its length also sets the offscreen page limit.
     */
    private int[] tabTitles = new int[]{R.string.selectcancel_responsible_cancel, R.string.selectcancel_no_worry_cancel};
    private ArrayList<OwnerCancelOrderReasonBean.ListBean> cancelReasons;
    private String breachScale;

    /**
     * Entry point for this screen. The extra keys must match the ones read in onCreate and written
     * in onSaveInstanceState.
     */
    public static void start(Context context, long orderId, double waitPay,
                             ArrayList<OwnerCancelOrderReasonBean.ListBean> list,
                             String breachScale,
                             boolean isDirectPay
    ) {
        Intent intent = new Intent(context, SelectCancelOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("waitPay", waitPay);
        intent.putExtra("list", list);
        intent.putExtra("breachScale", breachScale);
        intent.putExtra("isDirectPay", isDirectPay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the Intent, so a recreated activity keeps the values it
        // had. A missing number or flag falls back to 0 or false, and a missing list or string to
        // null.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            waitPay = savedInstanceState.getDouble("waitPay");
            cancelReasons = savedInstanceState.getParcelableArrayList("list");
            isDirectPay = savedInstanceState.getBoolean("isDirectPay");
            breachScale = savedInstanceState.getString("breachScale");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
            waitPay = getIntent().getDoubleExtra("waitPay", 0);
            cancelReasons = getIntent().getParcelableArrayListExtra("list");
            isDirectPay = getIntent().getBooleanExtra("isDirectPay", false);
            breachScale = getIntent().getStringExtra("breachScale");
        }
        // The fields are filled before super.onCreate runs, so anything the base class sets up
        // during that call already sees them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.selectcancel_title);
        fragments = new ArrayList<>();
        // The responsible-cancel page is always the first page, in both modes.
        fragments.add(ResponsibleCancelFragment.newInstance(orderId, waitPay, isDirectPay, breachScale));
        // In direct-pay mode only that single page is shown, so the tab strip is hidden because
        // there is nothing to switch between.
        if (isDirectPay) {
            pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, tabTitles);
            // With two titles this keeps one page beside the current one alive, so switching pages
            // does not recreate the fragment.
            mViewpager.setOffscreenPageLimit(tabTitles.length - 1);
            mViewpager.setAdapter(pagerAdapter);
            mTablayout.setVisibility(View.GONE);
        } else {
            // Otherwise a second page carrying the cancel reasons is added, and the tab strip is
            // tied to the pager, which takes its tab labels from the adapter's page titles.
            fragments.add(NoWorryCancelFragment.newInstance(orderId, cancelReasons, 0));
            pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, tabTitles);
            mViewpager.setOffscreenPageLimit(tabTitles.length - 1);
            mViewpager.setAdapter(pagerAdapter);
            mTablayout.setupWithViewPager(mViewpager);
            //设置tab下标线的长度
            TabLayoutUtil.setTabPadding(mTablayout, 30);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first so the framework's own view state is saved too. The keys written below
        // must match those read in onCreate.
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", this.orderId);
        outState.putDouble("waitPay", this.waitPay);
        outState.putParcelableArrayList("list", this.cancelReasons);
        outState.putBoolean("isDirectPay", this.isDirectPay);
        outState.putString("breachScale", this.breachScale);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cancel_order;
    }

}
