package com.fendatix.lib.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles.
 */
public class CustomViewPagerAdapterNoTitle extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * The context is not used; it keeps the constructor in line with {@link CustomViewPagerAdapter}.
     */
    public CustomViewPagerAdapterNoTitle(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        // The list is kept, not copied. The pager reads its size and items on demand, so changes
        // need notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
