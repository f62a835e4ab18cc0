/*
 * A FragmentPagerAdapter over a list of fragments and a matching array of string resource titles.
 * The page count is the fragment count, and getPageTitle resolves each title through the stored
 * context.
 */
package com.fendatix.lib.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with titles (for a TabLayout); fragment i goes with title i.
 */
public class CustomViewPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final int[] titleRes;

    public CustomViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, @StringRes int[] titleRes) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titleRes = titleRes;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleRes needs at least as many entries as there are fragments. With 3 fragments and 2
        // titles, asking for page 2's title throws ArrayIndexOutOfBoundsException.
        return context.getString(titleRes[position]);
    }
}
