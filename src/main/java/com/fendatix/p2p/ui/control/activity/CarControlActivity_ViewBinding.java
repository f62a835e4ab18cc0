/*
 * Binds the car-control screen's views by id into its fields and sends clicks from the close icon
 * and the four command buttons to its onClick. The constructor looks up every view with required
 * lookups and wraps each click in ButterKnife's debouncing listener. unbind reverses this: it
 * nulls the activity's fields, detaches the five listeners and drops the target. The retained view
 * fields exist only so unbind can detach those listeners.
 */
package com.fendatix.p2p.ui.control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class CarControlActivity_ViewBinding<T extends CarControlActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    private View closeView;
    private View unlockView;
    private View lockView;
    private View voiceView;
    private View findView;

    @UiThread
    public CarControlActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These three views get fields only, with no click handling.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_placehoder, "field 'mTvPlaceHolder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // The debouncing listener drops repeat clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remote_unlock, "field 'mTvRemoteUnlock' and method 'onClick'");
        target.mTvRemoteUnlock = Utils.castView(view, R.id.tv_remote_unlock, "field 'mTvRemoteUnlock'", TextView.class);
        unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remote_lock, "field 'mTvRemoteLock' and method 'onClick'");
        target.mTvRemoteLock = Utils.castView(view, R.id.tv_remote_lock, "field 'mTvRemoteLock'", TextView.class);
        lockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remote_voice, "field 'mTvRemoteVoice' and method 'onClick'");
        target.mTvRemoteVoice = Utils.castView(view, R.id.tv_remote_voice, "field 'mTvRemoteVoice'", TextView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remote_find, "field 'mTvRemoteFind' and method 'onClick'");
        target.mTvRemoteFind = Utils.castView(view, R.id.tv_remote_find, "field 'mTvRemoteFind'", TextView.class);
        findView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mIvBg = null;
        target.mTvPlaceHolder = null;
        target.mIvClose = null;
        target.mTvRemoteUnlock = null;
        target.mTvRemoteLock = null;
        target.mTvRemoteVoice = null;
        target.mTvRemoteFind = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
        lockView.setOnClickListener(null);
        lockView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        findView.setOnClickListener(null);
        findView = null;

        this.target = null;
    }
}
