/*
 * ButterKnife binding for TemplateActivity: the constructor finds tv_show in the source view,
 * stores it in mTvShow and routes its clicks to onClick, and unbind undoes this.
 */
package com.fendatix.p2p.ui.template.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

/**
 * 模板
 */

public class TemplateActivity_ViewBinding<T extends TemplateActivity> implements Unbinder {
    protected T target;

    private View clickView0;

    @UiThread
    public TemplateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_show; the description names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
        target.mTvShow = Utils.castView(view, R.id.tv_show, "field 'mTvShow'", TextView.class);
        clickView0 = view;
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
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvShow = null;

        clickView0.setOnClickListener(null);
        clickView0 = null;

        this.target = null;
    }
}
