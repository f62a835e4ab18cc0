/*
 * Binds BusiOtherAuthActivity's tip text and photo image from the inflated layout and sends taps
 * on the image to its onClick through a debouncing listener. The constructor looks up both views
 * as required views. unbind reverses this: it clears the two fields, detaches the click listener
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class BusiOtherAuthActivity_ViewBinding<T extends BusiOtherAuthActivity> implements Unbinder {
    protected T target;

    private View busiAuthView;

    @UiThread
    public BusiOtherAuthActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_busi_auth, "field 'mIvBusiAuth' and method 'onClick'");
        target.mIvBusiAuth = Utils.castView(view, R.id.iv_busi_auth, "field 'mIvBusiAuth'", ImageView.class);
        // The clicked view is kept in its own field so unbind can still remove its listener after
        // the activity's field has been nulled.
        busiAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvTips = null;
        target.mIvBusiAuth = null;

        busiAuthView.setOnClickListener(null);
        busiAuthView = null;

        this.target = null;
    }
}
