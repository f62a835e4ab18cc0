/*
 * Wires IdcardHadAuthFragment's view fields to views looked up in the inflated layout, and clears
 * them again. The constructor resolves each id with Utils.findRequiredViewAsType, which throws if
 * the id is missing or the view has another type. unbind nulls every field it set, then the target
 * itself, so the binding no longer holds the fragment. A binding can be unbound only once.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class IdcardHadAuthFragment_ViewBinding<T extends IdcardHadAuthFragment> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread with the fragment's inflated root as source, so every id must exist in
     * fragment_idcard_had_auth.
     */
    @UiThread
    public IdcardHadAuthFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvIdcardHadAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_had_auth, "field 'mIvIdcardHadAuth'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", LinearLayout.class);
        target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
        target.mIdcardLayout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'mIdcardLayout'", LinearLayout.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mGenderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'mGenderLayout'", LinearLayout.class);
        target.mHadAuthLayout = Utils.findRequiredViewAsType(source, R.id.had_auth_layout, "field 'mHadAuthLayout'", LinearLayout.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call fails here instead of
        // touching a cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvIdcardHadAuth = null;
        target.mTvName = null;
        target.mNameLayout = null;
        target.mTvIdcard = null;
        target.mIdcardLayout = null;
        target.mTvGender = null;
        target.mGenderLayout = null;
        target.mHadAuthLayout = null;

        this.target = null;
    }
}
