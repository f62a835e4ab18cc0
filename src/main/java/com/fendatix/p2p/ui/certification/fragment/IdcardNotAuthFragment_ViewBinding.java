/*
 * Binds IdcardNotAuthFragment's two view fields and routes clicks on the photo image to its
 * onClick. The image view is also kept in viewIvIdcardNotAuth so that unbind can remove the
 * listener. unbind works only once: it nulls the fields, the listener and the target, and a second
 * call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class IdcardNotAuthFragment_ViewBinding<T extends IdcardNotAuthFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    private View viewIvIdcardNotAuth;

    @UiThread
    public IdcardNotAuthFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is looked up untyped first because the same object is needed both as the
        // ImageView field and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_idcard_not_auth, "field 'mIvIdcardNotAuth' and method 'onClick'");
        target.mIvIdcardNotAuth = Utils.castView(view, R.id.iv_idcard_not_auth, "field 'mIvIdcardNotAuth'", ImageView.class);
        viewIvIdcardNotAuth = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so rapid taps open the photo dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNotAuthLayout = Utils.findRequiredViewAsType(source, R.id.not_auth_layout, "field 'mNotAuthLayout'", LinearLayout.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvIdcardNotAuth = null;
        target.mNotAuthLayout = null;

        // The listener captures target, so it is cleared before the view reference is dropped.
        viewIvIdcardNotAuth.setOnClickListener(null);
        viewIvIdcardNotAuth = null;

        this.target = null;
    }
}
