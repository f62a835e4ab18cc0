/*
 * Connects FeedBackActivity's annotated fields and handlers to the views inside the given source
 * view, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * in the target's fields. It forwards content text changes to textFeedbackChanged, and clicks on
 * the submit and phone-service views to onClick. It keeps the watcher and the views that got
 * listeners so unbind can detach them, and unbind works only once per binding.
 */
package com.fendatix.p2p.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.KeyboardLayout;
import com.fendatix.p2p.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null target marks the binding as already released.
     */
    protected T target;
    /**
     * Views that got listeners are kept here because the phone-service view has no field in the
     * activity, and unbind clears the target's fields before it removes the listeners.
     */
    private View inputContentView;
    private TextWatcher contentWatcher;
    private View submitView;
    private View serviceView;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing from
        // the layout or the view has a different type.
        target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout,
                "field 'mKeyboardLayout'", KeyboardLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview,
                "field 'mScrollview'", ScrollView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout,
                "field 'mFlowLayout'", TagFlowLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout,
                "field 'mInputLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.et_input_content,
                "field 'mEtInputContent' and method 'textFeedbackChanged'");
        target.mEtInputContent = Utils.castView(view, R.id.et_input_content,
                "field 'mEtInputContent'", EditText.class);
        inputContentView = view;
        contentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only onTextChanged forwards anything; it passes the full current text, which
                // textFeedbackChanged uses to enable or disable submit.
                target.textFeedbackChanged(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(contentWatcher);
        target.mEtUserContact = Utils.findRequiredViewAsType(source, R.id.et_user_contact,
                "field 'mEtUserContact'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onClick and its
        // own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The phone-service view is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.ll_phone_service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mKeyboardLayout = null;
        target.mScrollview = null;
        target.mFlowLayout = null;
        target.mInputLayout = null;
        target.mEtInputContent = null;
        target.mEtUserContact = null;
        target.mBtnSubmit = null;

        ((TextView) inputContentView).removeTextChangedListener(contentWatcher);
        contentWatcher = null;
        inputContentView = null;
        // Click listeners are detached before the view references are dropped, so the views no
        // longer hold listeners that reference the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;

        this.target = null;
    }
}
