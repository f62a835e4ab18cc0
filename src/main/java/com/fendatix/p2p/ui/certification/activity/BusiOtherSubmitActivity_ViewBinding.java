/*
 * Looks up BusiOtherSubmitActivity's seven bound views. Taps on the licence row, phone text, phone
 * row and submit button all go to its single onClick method through debouncing listeners. Each
 * clickable view is also kept in a field here, because unbind needs it to remove the listener
 * after the activity's fields are nulled. The views are looked up as required, so an id missing
 * from the layout fails in the constructor rather than later. unbind clears every field and
 * detaches the four listeners, and calling it twice throws IllegalStateException.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class BusiOtherSubmitActivity_ViewBinding<T extends BusiOtherSubmitActivity> implements Unbinder {
    protected T target;

    private View phoneView;
    private View licenseLayoutView;
    private View phoneLayoutView;
    private View submitView;

    @UiThread
    public BusiOtherSubmitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvLicenseTips = Utils.findRequiredViewAsType(source, R.id.tv_license_tips, "field 'mTvLicenseTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.license_layout, "field 'mLicenseLayout' and method 'onClick'");
        target.mLicenseLayout = Utils.castView(view, R.id.license_layout, "field 'mLicenseLayout'", LinearLayout.class);
        licenseLayoutView = view;
        // Every clickable view gets the same forwarding listener, and onClick tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
        target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'onClick'");
        target.mPhoneLayout = Utils.castView(view, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_real_tips is text only and gets no listener, so it has no kept field either.
        target.mTvRealTips = Utils.findRequiredViewAsType(source, R.id.tv_real_tips, "field 'mTvRealTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitView = view;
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
        // A null target means unbind has already run, and the exception stops a second pass from
        // touching fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvTips = null;
        target.mTvLicenseTips = null;
        target.mLicenseLayout = null;
        target.mTvPhone = null;
        target.mPhoneLayout = null;
        target.mTvRealTips = null;
        target.mBtnSubmit = null;

        // The listeners are detached through the kept view references, because the activity's
        // fields were nulled just above.
        licenseLayoutView.setOnClickListener(null);
        licenseLayoutView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
