/*
 * Binds WelcomeActivity's pager, finish button and indicator by id onto its fields, and routes
 * button clicks through a listener that suppresses rapid repeats to onClick. unbind clears the
 * fields, detaches that listener and makes any second unbind throw.
 */
package com.fendatix.p2p.ui.splash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listener after the mBtnWelcome field is nulled.
     */
    private View view2131230833;

    @UiThread
    public WelcomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        // Fetched as a plain view because it backs both the mBtnWelcome field and the onClick
        // method, then cast to Button on the next line.
        view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'mBtnWelcome' and method 'onClick'");
        target.mBtnWelcome = Utils.castView(view, R.id.btn_welcome, "field 'mBtnWelcome'", Button.class);
        view2131230833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Throws if no CirclePageIndicator with this id exists in the layout.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewpager = null;
        target.mBtnWelcome = null;
        target.mIndicator = null;

        view2131230833.setOnClickListener(null);
        view2131230833 = null;

        this.target = null;
    }
}
