/*
 * Hosts two ViolationRecordFragment pages, created with 0 and 1, in a ViewPager tied to a
 * TabLayout whose titles come from tabTitles. initViews builds the fragment list and adapter,
 * attaches them and links the tabs. It reads the @BindView fields, so they must be bound before it
 * runs.
 */
package com.fendatix.p2p.ui.carservice.activity;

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
import com.fendatix.p2p.ui.carservice.fragment.ViolationRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章记录主页面
 */

public class ViolationRecordActivity extends BaseZcActivity {


    /**
     * Order matters: title index 0 pairs with newInstance(0) and index 1 with newInstance(1).
     */
    private int[] tabTitles = {R.string.trafficviolation_not_handle, R.string.trafficviolation_handled};

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private CustomViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;



    public static void launch(Context context) {
        context.startActivity(new Intent(context, ViolationRecordActivity.class));
    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.trafficviolation_title);
        fragments = new ArrayList<>();
        fragments.add(ViolationRecordFragment.newInstance(0));
        fragments.add(ViolationRecordFragment.newInstance(1));
        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, tabTitles);
        // With two titles the limit is 1, so the other page is kept alive and neither fragment is
        // torn down when switching tabs.
        mViewpager.setOffscreenPageLimit(tabTitles.length-1);
        mViewpager.setAdapter(pagerAdapter);
        // Must come after setAdapter, so that the tabs are built from the adapter just set.
        mTablayout.setupWithViewPager(mViewpager);
        TabLayoutUtil.setTabPadding(mTablayout,30);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_record;
    }


}
