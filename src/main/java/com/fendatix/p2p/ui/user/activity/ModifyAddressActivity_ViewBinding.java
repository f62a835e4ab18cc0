/*
 * ButterKnife binding for ModifyAddressActivity: the constructor looks up four required views in
 * the source view and casts them into the activity's fields. It also routes clicks on the submit
 * button to onClick through a debouncing listener. unbind clears those fields and the listener,
 * and it can be called only once.
 */
package com.fendatix.p2p.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class ModifyAddressActivity_ViewBinding<T extends ModifyAddressActivity> implements Unbinder {
    protected T target;

    private View clickView0;

    @UiThread
    public ModifyAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mTvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'mTvInputCount'", TextView.class);
        // The submit button is found as a plain view first, so the same reference can be cast into
        // mBtnSubmit and kept in clickView0 for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        clickView0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAddress = null;
        target.mTvInputCount = null;
        target.mBtnSubmit = null;
        target.mScrollview = null;

        clickView0.setOnClickListener(null);
        clickView0 = null;

        this.target = null;
    }
}
