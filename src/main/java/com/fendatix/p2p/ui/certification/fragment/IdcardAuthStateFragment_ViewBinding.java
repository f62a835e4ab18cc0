/*
 * Binds IdcardAuthStateFragment's image, its two text views and its submit button by id, and sends
 * button taps through a debouncing listener to the fragment's onClick. unbind clears the fields,
 * removes the listener and nulls the target, and it throws if called a second time.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class IdcardAuthStateFragment_ViewBinding<T extends IdcardAuthStateFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    private View submitButtonView;

    @UiThread
    public IdcardAuthStateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if an id is missing from the inflated layout or
        // belongs to a view of another type.
        target.mIvAuthState = Utils.findRequiredViewAsType(source, R.id.iv_auth_state, "field 'mIvAuthState'", ImageView.class);
        target.mTvAuthStateTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_state_tips, "field 'mTvAuthStateTips'", TextView.class);
        target.mTvAuthStateHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_state_hint, "field 'mTvAuthStateHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitButtonView = view;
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


        target.mIvAuthState = null;
        target.mTvAuthStateTips = null;
        target.mTvAuthStateHint = null;
        target.mBtnSubmit = null;

        // Removing the listener drops the reference the view holds to the fragment through the
        // anonymous listener.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        this.target = null;
    }
}
