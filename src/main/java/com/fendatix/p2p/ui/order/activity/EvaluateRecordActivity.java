/*
 * Shows the evaluation history as two tabs, each backed by its own fragment, inside a ViewPager
 * joined to a TabLayout. Fragments and tab title resources are paired by index in the pager
 * adapter.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fendatix.lib.base.CustomViewPagerAdapter;
import com.fendatix.lib.util.TabLayoutUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.order.fragment.EvaluateToConsumerFragment;
import com.fendatix.p2p.ui.order.fragment.EvaluateToMeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价记录
 */
public class EvaluateRecordActivity extends BaseZcActivity {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<Fragment> fragments;
    private CustomViewPagerAdapter pagerAdapter;
    /**
     * Order must match the fragments list: index 0 is evaluations of me and index 1 is evaluations
     * of consumers.
     */
    private int[] tabTitles = new int[]{R.string.evaluate_to_me, R.string.evaluate_to_consumer,};

    public static void start(Context context) {
        Intent starter = new Intent(context, EvaluateRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.evaluate_title);
        fragments = new ArrayList<>();
        // The argument passed to newInstance matches the tab index.
        fragments.add(EvaluateToMeFragment.newInstance(0));
        fragments.add(EvaluateToConsumerFragment.newInstance(1));
        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, tabTitles);
        // With two tabs the limit is 1, so the page not in view is kept and both fragments stay
        // alive when switching.
        mViewpager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewpager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page titles, so this call must come after
        // setAdapter.
        mTablayout.setupWithViewPager(mViewpager);
        TabLayoutUtil.setTabPadding(mTablayout, 30);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_record;
    }

    @Override
    public void initViews() {

    }
}
