/*
 * Wires the fragment's annotated fields to views in its layout and routes clicks on the five row
 * layouts and the submit button to IdcardSubmitAuthFragment.onClick. The constructor looks up each
 * view by ID, casts it, stores it in the fragment and, for clickable views, keeps its own
 * reference so the listener can be removed later. unbind undoes all of this and may be called only
 * once per binding.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class IdcardSubmitAuthFragment_ViewBinding<T extends IdcardSubmitAuthFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null value means the binding has already been released, and a
     * second unbind then throws.
     */
    protected T fragment;
    /**
     * These six references are kept apart from the fragment's fields so that unbind can still
     * detach the listeners after it has nulled those fields.
     */
    private View nameLayoutView;
    private View idcardLayoutView;
    private View genderLayoutView;
    private View addressLayoutView;
    private View birthdayLayoutView;
    private View submitView;

    @UiThread
    public IdcardSubmitAuthFragment_ViewBinding(final T fragment, View source) {
        this.fragment = fragment;
        fragment.mIvIdcardHadAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_had_auth, "field 'mIvIdcardHadAuth'", ImageView.class);
        fragment.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.name_layout, "field 'mNameLayout' and method 'onClick'");
        fragment.mNameLayout = Utils.castView(view, R.id.name_layout, "field 'mNameLayout'", LinearLayout.class);
        nameLayoutView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick, and every
        // clickable view forwards to the same onClick, which dispatches by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.idcard_layout, "field 'mIdcardLayout' and method 'onClick'");
        fragment.mIdcardLayout = Utils.castView(view, R.id.idcard_layout, "field 'mIdcardLayout'", LinearLayout.class);
        idcardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gender_layout, "field 'mGenderLayout' and method 'onClick'");
        fragment.mGenderLayout = Utils.castView(view, R.id.gender_layout, "field 'mGenderLayout'", LinearLayout.class);
        genderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onClick'");
        fragment.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'mBirthdayLayout' and method 'onClick'");
        fragment.mBirthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'mBirthdayLayout'", LinearLayout.class);
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The submit button gets the same debounced listener as the rows and also forwards to
        // onClick.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        fragment.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvIdcardHadAuth = null;
        target.mTvName = null;
        target.mNameLayout = null;
        target.mTvIdcard = null;
        target.mIdcardLayout = null;
        target.mTvGender = null;
        target.mGenderLayout = null;
        target.mTvAddress = null;
        target.mAddressLayout = null;
        target.mTvBirthday = null;
        target.mBirthdayLayout = null;
        target.mBtnSubmit = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
        idcardLayoutView.setOnClickListener(null);
        idcardLayoutView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.fragment = null;
    }
}
