/*
 * Connects DownloadActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id in source and assigns it to the matching field of target. It gives the
 * four clickable views a DebouncingOnClickListener that forwards to target.onClick, and keeps
 * those four in fields so unbind can detach them. unbind must be called once after the
 * constructor: it nulls every field on target, removes the listeners and drops target.
 */
package com.fendatix.p2p.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

/**
 * DownloadActivity_ViewBinding
 * 注解绑定
 */
public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view2131231113;
    private View view2131231455;
    private View view2131231554;
    private View view2131231220;

    @UiThread
    public DownloadActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The quoted string names the field in the error raised when a required view is missing.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mTvContent = Utils
                .findRequiredViewAsType(source, R.id.tv_content, "field \'mTvContent\'", TextView.class);
        target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field \'mUpdateLayout\'", LinearLayout.class);
        // A view with both a field and a click handler is found once as a plain View and then
        // cast, so the same object gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_not_update, "field \'mTvNotUpdate\' and method \'onClick\'");
        target.mTvNotUpdate = Utils.castView(view, R.id.tv_not_update, "field \'mTvNotUpdate\'", TextView.class);
        this.view2131231113 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider and the vertical view need no type cast, since their fields are plain View.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field \'mDivider\'");
        view = Utils.findRequiredView(source, R.id.tv_update, "field \'mTvUpdate\' and method \'onClick\'");
        target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field \'mTvUpdate\'", TextView.class);
        this.view2131231455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mDownloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field \'mDownloadLayout\'", LinearLayout.class);
        target.mMagicProgressBar = Utils.findRequiredViewAsType(source, R.id.magicprogressbar,
                "field \'mMagicProgressBar\'", MagicProgressBar.class);
        target.mTvProgress = Utils
                .findRequiredViewAsType(source, R.id.tv_progress, "field \'mTvProgress\'", TextView.class);
        target.mCancelDownloadLayout =
                Utils.findRequiredViewAsType(source, R.id.cancel_download_layout, "field \'mCancelDownloadLayout\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_download, "field \'mTvCancelDownload\' and method \'onClick\'");
        target.mTvCancelDownload = Utils.castView(view, R.id.tv_cancel_download, "field \'mTvCancelDownload\'", TextView.class);
        this.view2131231554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retry, "field \'mIvRetry\' and method \'onClick\'");
        target.mIvRetry = Utils.castView(view, R.id.iv_retry, "field \'mIvRetry\'", ImageView.class);
        this.view2131231220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mViewVertical = Utils.findRequiredView(source, R.id.view_vertical, "field \'mViewVertical\'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing use one reference.
        T target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of reaching the already cleared listener
            // views.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mTvContent = null;
            target.mUpdateLayout = null;

            target.mTvNotUpdate = null;
            target.mDivider = null;
            target.mTvUpdate = null;
            target.mDownloadLayout = null;
            target.mMagicProgressBar = null;
            target.mTvProgress = null;
            target.mCancelDownloadLayout = null;
            target.mTvCancelDownload = null;
            target.mIvRetry = null;
            target.mViewVertical = null;
            // Listeners are removed before the stored views are dropped, so the views no longer
            // call back into target.
            this.view2131231113.setOnClickListener(null);
            this.view2131231113 = null;
            this.view2131231455.setOnClickListener(null);
            this.view2131231455 = null;


            this.view2131231554.setOnClickListener(null);
            this.view2131231554 = null;
            this.view2131231220.setOnClickListener(null);
            this.view2131231220 = null;


            // Cleared last; this is what makes a later unbind throw.
            this.target = null;
        }
    }
}
