/*
 * Binds the add-time screen's views into the activity's fields, wires the add button to the
 * activity's onClick, and undoes both in unbind. The constructor fails if either view is missing
 * from the layout. The button click goes through a debouncing listener, so rapid repeat taps are
 * dropped.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class SharePlanAddTimeActivity_ViewBinding<T extends SharePlanAddTimeActivity> implements Unbinder {
    protected T target;

    private View btnAddView;

    @UiThread
    public SharePlanAddTimeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The button view is also kept in btnAddView, so unbind can still remove its listener
        // after the target field has been cleared.
        View btn_add = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
        target.mBtnAdd = Utils.castView(btn_add, R.id.btn_add, "field 'mBtnAdd'", NoDoubleClickTextView.class);
        btnAddView = btn_add;
        btn_add.setOnClickListener(new DebouncingOnClickListener() {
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
        // target is nulled at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBtnAdd = null;

        btnAddView.setOnClickListener(null);
        btnAddView = null;
        this.target = null;
    }
}
