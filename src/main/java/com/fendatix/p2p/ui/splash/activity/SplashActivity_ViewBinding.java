/*
 * Binds SplashActivity's three views by id onto its fields and wires the skip view's clicks to its
 * onClick through a listener that suppresses rapid repeat clicks; unbind reverses every step.
 */
package com.fendatix.p2p.ui.splash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener after the target's field is cleared.
     */
    private View view2131231361;

    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
        target.mSplashAd = Utils.findRequiredViewAsType(source, R.id.splash_ad, "field 'mSplashAd'", ImageView.class);
        // Looked up as a plain view first because it serves both the mSplashSkip field and the
        // onClick method, then cast to TextView.
        view = Utils.findRequiredView(source, R.id.splash_skip, "field 'mSplashSkip' and method 'onClick'");
        target.mSplashSkip = Utils.castView(view, R.id.splash_skip, "field 'mSplashSkip'", TextView.class);
        view2131231361 = view;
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
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSplashImage = null;
        target.mSplashAd = null;
        target.mSplashSkip = null;

        view2131231361.setOnClickListener(null);
        view2131231361 = null;

        this.target = null;
    }
}
