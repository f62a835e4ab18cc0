/*
 * Binds ShowPictureActivity's title text, title bar and pager to its fields, and routes clicks on
 * the pager and on the back icon to the activity's onClick(View). unbind() nulls the three fields,
 * removes both listeners and clears the target. Calling unbind() a second time throws
 * IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity> implements Unbinder {
    protected T target;

    private View ivTitleLeftView;
    private View viewpagerView;

    @UiThread
    public ShowPictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewpager' and method 'onClick'");
        target.mViewpager = Utils.castView(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        viewpagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon has no field. It is looked up only to attach the listener, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
        ivTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mRlTitle = null;
        target.mViewpager = null;

        // Detaching the listeners drops the references they hold to the activity, so the views
        // cannot keep it alive.
        viewpagerView.setOnClickListener(null);
        viewpagerView = null;
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;

        this.target = null;
    }
}
