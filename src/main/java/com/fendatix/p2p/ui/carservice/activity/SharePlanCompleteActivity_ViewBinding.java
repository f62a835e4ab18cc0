/*
 * Wires the completion screen's submit button to the activity's onClick through a debouncing
 * listener, and removes that listener in unbind.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SharePlanCompleteActivity_ViewBinding<T extends SharePlanCompleteActivity> implements Unbinder {
    protected T target;

    private View submitView;

    @UiThread
    public SharePlanCompleteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Only the method is bound, so no activity field is set. The view is still kept in
        // submitView because unbind needs it to clear the listener, and the lookup throws if the
        // button is missing.
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = btn_submit;
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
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
        // target is nulled last, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        submitView.setOnClickListener(null);
        submitView = null;
        this.target = null;
    }
}
