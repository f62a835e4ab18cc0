/*
 * Binds CarSubmitAuthFragment's views by id into its fields and sends taps on five layouts and the
 * submit button to the fragment's single onClick, which switches on the view id. Each clickable
 * view is also kept in a private field so unbind can detach its listener. unbind then nulls the
 * fragment's fields and the target, and a second call throws. The constructor must run on an
 * inflated layout, because every lookup is required.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;

public class CarSubmitAuthFragment_ViewBinding<T extends CarSubmitAuthFragment> implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can clear the listener set on this view; the other five view fields
     * serve the same purpose.
     */
    private View carnoLayoutView;

    private View ownerLayoutView;

    private View carVinLayoutView;

    private View carEngineNoLayoutView;

    private View carRegisterLayoutView;

    private View submitButtonView;

    @UiThread
    public CarSubmitAuthFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time when the id is missing or the view has another
        // type; the quoted text names the field in that error.
        target.mIvCarHadAuth = Utils.findRequiredViewAsType(source, R.id.iv_car_had_auth, "field 'mIvCarHadAuth'", ImageView.class);
        target.mTvCarno = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarno'", TextView.class);
        // The view is looked up once as a plain View, then cast for the field and reused as the
        // listener host, so the field and the clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.carno_layout, "field 'mCarnoLayout' and method 'onClick'");
        target.mCarnoLayout = Utils.castView(view, R.id.carno_layout, "field 'mCarnoLayout'", LinearLayout.class);
        carnoLayoutView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick; all six
        // clickable views are wired this same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.owner_layout, "field 'mOwnerLayout' and method 'onClick'");
        target.mOwnerLayout = Utils.castView(view, R.id.owner_layout, "field 'mOwnerLayout'", LinearLayout.class);
        ownerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'mTvCarVin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_vin_layout, "field 'mCarVinLayout' and method 'onClick'");
        target.mCarVinLayout = Utils.castView(view, R.id.car_vin_layout, "field 'mCarVinLayout'", LinearLayout.class);
        carVinLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCarEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_car_engine_no, "field 'mTvCarEngineNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_engine_no_layout, "field 'mCarEngineNoLayout' and method 'onClick'");
        target.mCarEngineNoLayout = Utils.castView(view, R.id.car_engine_no_layout, "field 'mCarEngineNoLayout'", LinearLayout.class);
        carEngineNoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_car_register_date, "field 'mTvCarRegisterDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_register_date_layout, "field 'mCarRegisterLayout' and method 'onClick'");
        target.mCarRegisterLayout = Utils.castView(view, R.id.car_register_date_layout, "field 'mCarRegisterLayout'", LinearLayout.class);
        carRegisterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", NoDoubleClickButton.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mHadAuthLayout is bound without a listener, so taps on it never reach onClick.
        target.mHadAuthLayout = Utils.findRequiredViewAsType(source, R.id.had_auth_layout, "field 'mHadAuthLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fragment's view fields drops its references to the torn-down view hierarchy.
        target.mIvCarHadAuth = null;
        target.mTvCarno = null;
        target.mCarnoLayout = null;
        target.mTvOwner = null;
        target.mOwnerLayout = null;
        target.mTvCarVin = null;
        target.mCarVinLayout = null;
        target.mTvCarEngineNo = null;
        target.mCarEngineNoLayout = null;
        target.mTvCarRegisterDate = null;
        target.mCarRegisterLayout = null;
        target.mBtnSubmit = null;
        target.mHadAuthLayout = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // fragment through the anonymous listeners.
        carnoLayoutView.setOnClickListener(null);
        carnoLayoutView = null;
        ownerLayoutView.setOnClickListener(null);
        ownerLayoutView = null;
        carVinLayoutView.setOnClickListener(null);
        carVinLayoutView = null;
        carEngineNoLayoutView.setOnClickListener(null);
        carEngineNoLayoutView = null;
        carRegisterLayoutView.setOnClickListener(null);
        carRegisterLayoutView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        // Cleared last; any later unbind hits the guard above.
        this.target = null;
    }
}
