/*
 * Connects UserInfoActivity to its layout. The constructor finds each required view in source and
 * stores it in the matching target field with a type check. It also gives six views a debounced
 * listener that forwards to target.onClick. unbind undoes this by clearing the fields, removing
 * those six listeners and dropping the target; a further unbind throws IllegalStateException.
 */
package com.fendatix.p2p.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binding ButterKnife 8.8.1 generates for UserInfoActivity's @BindView fields and its
 * onClick method.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These six fields keep the clickable views so unbind can remove their listeners, even where
     * the activity has no field for the view.
     */
    private View avatarLayoutView;

    private View nicknameLayoutView;

    private View authLayoutView;

    private View addressLayoutView;

    private View addressDetailLayoutView;

    private View submitView;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method from this
        // text, when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout' and method 'onClick'");
        // castView checks that the found view is a FrameLayout and reports a mismatch with the
        // field name.
        target.mAvatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'mAvatarLayout'", FrameLayout.class);
        avatarLayoutView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The switch is bound without a click listener here.
        target.mSbOperator = Utils.findRequiredViewAsType(source, R.id.sb_operator, "field 'mSbOperator'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'mNicknameLayout' and method 'onClick'");
        target.mNicknameLayout = Utils.castView(view, R.id.nickname_layout, "field 'mNicknameLayout'", LinearLayout.class);
        nicknameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips, "field 'mTvAuthTips'", TextView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onClick'");
        target.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", LinearLayout.class);
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_detail_layout, "field 'mAddressDetailLayout' and method 'onClick'");
        target.mAddressDetailLayout = Utils.castView(view, R.id.address_detail_layout, "field 'mAddressDetailLayout'", RelativeLayout.class);
        addressDetailLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        // The submit button is bound as NoDoubleClickButton and also gets the debounced listener.
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // auth_layout has no target field, so only authLayoutView holds it, for its click.
        view = Utils.findRequiredView(source, R.id.auth_layout, "method 'onClick'");
        authLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views after unbind.
        target.mAvatarLayout = null;
        target.mSbOperator = null;
        target.mNicknameLayout = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvAuthTips = null;
        target.mTvUsername = null;
        target.mTvMobile = null;
        target.mAddressLayout = null;
        target.mTvAddress = null;
        target.mAddressDetailLayout = null;
        target.mTvDetailAddress = null;
        target.mBtnSubmit = null;

        // Removing each listener drops the view's reference back to the target through the
        // anonymous listener.
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        nicknameLayoutView.setOnClickListener(null);
        nicknameLayoutView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        addressDetailLayoutView.setOnClickListener(null);
        addressDetailLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        authLayoutView.setOnClickListener(null);
        authLayoutView = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
