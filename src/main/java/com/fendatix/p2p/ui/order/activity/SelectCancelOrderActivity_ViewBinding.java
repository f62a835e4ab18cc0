/*
 * Finds the tab strip and pager views of SelectCancelOrderActivity by id, puts them into the
 * activity's fields, and clears them again on unbind.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SelectCancelOrderActivity_ViewBinding<T extends SelectCancelOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCancelOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks either id or the view found has a
        // different type, so a layout change surfaces here rather than later as a null field.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTablayout = null;
        target.mViewpager = null;

        this.target = null;
    }
}
