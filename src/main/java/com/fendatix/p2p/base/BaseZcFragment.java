/*
 * Base fragment for the app's screens. The presenter and the event registration last as long as
 * the fragment, from onCreate to onDestroy, while the view binding lasts only as long as the view,
 * from onCreateView to onDestroyView. The init hooks are empty by default and run each time a view
 * is created, so a fragment whose view is rebuilt runs them again. The BaseView callbacks show the
 * loading dialog on the host activity and messages as toasts.
 */
package com.fendatix.p2p.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.BaseActivity;
import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.base.BaseView;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.DialogUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.ToastUtils;
import com.fendatix.lib.util.TypeUtils;
import com.hyphenate.easeui.ui.PermissionsListener;

/**
 * Fragment base of the app: creates the presenter named by the type argument, lays out
 * {@link #getLayoutId()} and binds its views, then runs {@link #initPresenter()},
 * {@link #initViews()} and {@link #initData()}.
 */
public abstract class BaseZcFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    /**
     * The host activity is set in onAttach; resolveColor, resolveDrawable and showLoading use it,
     * so they must run after the fragment is attached.
     */
    protected FragmentActivity activity;
    protected final String className = getClass().getSimpleName();
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before any view exists, so it is ready when the hooks run from
        // onViewCreated.
        presenter = TypeUtils.getGenericInstance(this, 0);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binding is against the inflated view, since the fragment's fields live in its own
        // layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPresenter runs first, so initViews and initData can rely on whatever it sets up.
        initPresenter();
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unbinding here, not in onDestroy, drops the view references when the view goes while the
        // fragment stays; the next onCreateView binds again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the annotation check in onCreate, so only fragments that were registered are
        // unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public int resolveColor(@ColorRes int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    public Drawable resolveDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(activity, drawableId);
    }

    /**
     * Asks the host activity (a {@link BaseActivity}) for the permissions.
     */
    public void requestPermission(String[] permissions, PermissionsListener listener) {
        ((BaseActivity) activity).requestPermission(permissions, listener);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        // The host activity shows the dialog; hideLoading dismisses it through the same
        // DialogUtils.
        DialogUtils.showLoading(activity, msg);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void showError(String msg, String code) {
        // The code argument is ignored.
        showToast(msg);
    }

    @Override
    public void showToast(@StringRes int resId) {
        // The fragment itself is passed to FragmentToastHelper, while the String overload uses
        // ToastUtils.
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(@StringRes int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
