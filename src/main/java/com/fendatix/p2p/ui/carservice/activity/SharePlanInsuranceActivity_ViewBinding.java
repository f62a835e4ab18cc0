/*
 * Connects SharePlanInsuranceActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it to the field's declared type and assigns it to
 * the target. It gives every clickable view a debouncing listener that forwards to target.onClick,
 * and keeps those views in private fields. unbind reverses the work: it nulls the target's fields,
 * detaches each stored listener and clears target, so a second call throws.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class SharePlanInsuranceActivity_ViewBinding<T extends SharePlanInsuranceActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null last, and a later unbind sees null and
     * throws.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View viewIvTci;
    private View viewIvVci;
    private View viewIvTciClear;
    private View viewIvVciClear;
    private View viewTvTci;
    private View viewTvTciUpload;
    private View viewTvVci;
    private View viewTvVciUpload;
    private View viewBtnSubmit;

    @UiThread
    public SharePlanInsuranceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout; the quoted text names the
        // field in that error.
        target.mStepLayout = Utils.findRequiredView(source, R.id.step_layout, "field 'mStepLayout'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_tci, "field 'mTvTci' and method 'onClick'");
        // castView fails with a message naming the field if the view is not a
        // NoDoubleClickTextView.
        target.mTvTci = Utils.castView(view, R.id.tv_tci, "field 'mTvTci'", NoDoubleClickTextView.class);
        viewTvTci = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // double tap reaches onClick once; every clickable view shares the single onClick
        // dispatcher.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tci, "field 'mIvTci' and method 'onClick'");
        target.mIvTci = Utils.castView(view, R.id.iv_tci, "field 'mIvTci'", ImageView.class);
        viewIvTci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tci_upload, "field 'mTvTciUpload' and method 'onClick'");
        target.mTvTciUpload = Utils.castView(view, R.id.tv_tci_upload, "field 'mTvTciUpload'", NoDoubleClickTextView.class);
        viewTvTciUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tip views have no click handler, so they are looked up and cast in one call and no
        // reference is kept for unbind.
        target.mTvTciTips = Utils.findRequiredViewAsType(source, R.id.tv_tci_tips, "field 'mTvTciTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tci_clear, "field 'mIvTciClear' and method 'onClick'");
        target.mIvTciClear = Utils.castView(view, R.id.iv_tci_clear, "field 'mIvTciClear'", ImageView.class);
        viewIvTciClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vci, "field 'mTvVci' and method 'onClick'");
        target.mTvVci = Utils.castView(view, R.id.tv_vci, "field 'mTvVci'", NoDoubleClickTextView.class);
        viewTvVci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vci, "field 'mIvVci' and method 'onClick'");
        target.mIvVci = Utils.castView(view, R.id.iv_vci, "field 'mIvVci'", ImageView.class);
        viewIvVci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vci_upload, "field 'mTvVciUpload' and method 'onClick'");
        target.mTvVciUpload = Utils.castView(view, R.id.tv_vci_upload, "field 'mTvVciUpload'", NoDoubleClickTextView.class);
        viewTvVciUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvVciTips = Utils.findRequiredViewAsType(source, R.id.tv_vci_tips, "field 'mTvVciTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_vci_clear, "field 'mIvVciClear' and method 'onClick'");
        target.mIvVciClear = Utils.castView(view, R.id.iv_vci_clear, "field 'mIvVciClear'", ImageView.class);
        viewIvVciClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button is the last bound view; its clicks go to onClick like all the others.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run once per binding; the null check on target turns a repeated call into an
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the target's hold on the views.
        target.mStepLayout = null;
        target.mTvTci = null;
        target.mIvTci = null;
        target.mTvTciUpload = null;
        target.mTvTciTips = null;
        target.mIvTciClear = null;
        target.mTvVci = null;
        target.mIvVci = null;
        target.mTvVciUpload = null;
        target.mTvVciTips = null;
        target.mIvVciClear = null;
        target.mBtnSubmit = null;

        // Removing each listener breaks the path from the views back to the target through the
        // anonymous listeners.
        viewTvTci.setOnClickListener(null);
        viewTvTci = null;
        viewIvTci.setOnClickListener(null);
        viewIvTci = null;
        viewTvTciUpload.setOnClickListener(null);
        viewTvTciUpload = null;
        viewIvTciClear.setOnClickListener(null);
        viewIvTciClear = null;
        viewTvVci.setOnClickListener(null);
        viewTvVci = null;
        viewIvVci.setOnClickListener(null);
        viewIvVci = null;
        viewTvVciUpload.setOnClickListener(null);
        viewTvVciUpload = null;
        viewIvVciClear.setOnClickListener(null);
        viewIvVciClear = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        // Cleared last, so a failure midway leaves the binding still marked as active.
        this.target = null;
    }
}
