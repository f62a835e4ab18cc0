/*
 * Wires HadUpKeepActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity's fields.
 * Clickable views get listeners that forward to the activity's onClick, and the mileage field gets
 * a text watcher that forwards to textMobileChanged. Each view given a listener is also kept in a
 * field, so unbind can detach exactly those listeners and then clear every reference.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.p2p.R;

public class HadUpKeepActivity_ViewBinding<T extends HadUpKeepActivity> implements Unbinder {
    /**
     * Non-null only while the bindings are live; unbind uses null to detect a second call.
     */
    protected T target;

    /**
     * These references exist only so unbind can remove the listeners set in the constructor.
     */
    private View mailView;
    private TextWatcher mailTextWatcher;
    private View clearView;
    private View contentView;
    private View lastStepView;
    private View accomplishView;
    private View closeView;
    private View submitView;

    @UiThread
    public HadUpKeepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the description names
        // the field and method in its message.
        View mailEditView = Utils.findRequiredView(source, R.id.et_mail, "field 'mEtMail' and method 'textMobileChanged'");
        target.mEtMail = Utils.castView(mailEditView, R.id.et_mail, "field 'mEtMail'", EditText.class);
        mailView = mailEditView;
        // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
        mailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textMobileChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) mailEditView).addTextChangedListener(mailTextWatcher);

        View clearImage = Utils.findRequiredView(source, R.id.iv_mail_clear, "field 'mIvMailClear' and method 'onClick'");
        target.mIvMailClear = Utils.castView(clearImage, R.id.iv_mail_clear, "field 'mIvMailClear'", ImageView.class);
        clearView = clearImage;
        // The same click listener type is used for each clickable view, and Butter Knife's
        // debouncing drops a repeat click arriving before the previous one has settled. Each one
        // routes to the activity's single onClick, which switches on the view id.
        clearImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View contentView = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onClick'");
        target.mTvContent = Utils.castView(contentView, R.id.tv_content, "field 'mTvContent'", TextView.class);
        this.contentView = contentView;
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View lastStepView = Utils.findRequiredView(source, R.id.tv_last_step, "field 'mTvLastStep' and method 'onClick'");
        target.mTvLastStep = Utils.castView(lastStepView, R.id.tv_last_step, "field 'mTvLastStep'", TextView.class);
        this.lastStepView = lastStepView;
        lastStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View accomplishView = Utils.findRequiredView(source, R.id.tv_accomplish, "field 'mTvAccomplish' and method 'onClick'");
        target.mTvAccomplish = Utils.castView(accomplishView, R.id.tv_accomplish, "field 'mTvAccomplish'", TextView.class);
        this.accomplishView = accomplishView;
        accomplishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The input layout and the cancel button are bound without listeners, so btn_cancel has no
        // handler here.
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);

        View closeImage = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(closeImage, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = closeImage;
        closeImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);

        View btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(btnSubmit, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = btnSubmit;
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The wheels are bound without listeners; the activity attaches its own selection
        // listeners in initWheelData.
        target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelView_year, "field 'mWheelViewYear'", WheelView.class);
        target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelView_month, "field 'mWheelViewMonth'", WheelView.class);
        target.mWheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelView_day, "field 'mWheelViewDay'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, so unbind must run once per binding.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtMail = null;
        target.mIvMailClear = null;
        target.mTvContent = null;
        target.mTvLastStep = null;
        target.mTvAccomplish = null;
        target.mInputLayout = null;
        target.mIvClose = null;
        target.mBtnCancel = null;
        target.mBtnSubmit = null;
        target.mWheelViewYear = null;
        target.mWheelViewMonth = null;
        target.mWheelViewDay = null;

        ((TextView) mailView).removeTextChangedListener(mailTextWatcher);
        mailTextWatcher = null;
        mailView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        lastStepView.setOnClickListener(null);
        lastStepView = null;
        accomplishView.setOnClickListener(null);
        accomplishView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Clearing target last marks the binding as spent for the check above.
        this.target = null;
    }
}
