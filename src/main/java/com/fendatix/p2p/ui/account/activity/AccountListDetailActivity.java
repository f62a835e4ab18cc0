/*
 * Shows account transactions in three tabs, all, income and outcome, each an
 * AccountListDetailFragment created with index 0, 1 or 2. CustomViewPagerAdapter pairs the
 * fragments and the titles array by position, and the TabLayout builds its tabs from the pager.
 */
package com.fendatix.p2p.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fendatix.lib.base.CustomViewPagerAdapter;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.account.fragment.AccountListDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class AccountListDetailActivity extends BaseZcActivity{

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private CustomViewPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * The order must match the fragment indices added in initData, since title i labels fragment
     * i.
     */
    private int[] titles = {R.string.myaccount_detail_all,R.string.myaccount_detail_income,R.string.myaccount_detail_outcome};


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_list_detail;
    }

    @Override
    public void initViews() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountListDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.myaccount_detail_title);
        fragments = new ArrayList<>();
        fragments.add(AccountListDetailFragment.newInstance(0));
        fragments.add(AccountListDetailFragment.newInstance(1));
        fragments.add(AccountListDetailFragment.newInstance(2));
        adapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, titles);
        // The limit is 3 − 1 = 2, so with three pages every fragment stays alive while switching
        // tabs.
        mViewpager.setOffscreenPageLimit(titles.length -1);
        mViewpager.setAdapter(adapter);
        // Called after setAdapter so the tabs can be built from the adapter's pages.
        mTablayout.setupWithViewPager(mViewpager);
    }
}
