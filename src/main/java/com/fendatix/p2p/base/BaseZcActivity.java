/*
 * Base activity for the app's screens. It pairs each setup step in onCreate with a teardown step
 * in onDestroy: the event registration is undone, the presenter is detached, any loading dialog is
 * closed, and the views are unbound before the framework destroys the activity. The BaseView
 * callbacks route the loading dialog to DialogUtils and messages to toasts, so presenters can
 * drive the screen without knowing its type.
 */
package com.fendatix.p2p.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.BaseActivity;
import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.base.BaseView;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.util.DialogUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.ToastUtils;
import com.fendatix.lib.util.ToolbarHelper;
import com.fendatix.lib.util.TypeUtils;
import com.fendatix.p2p.R;

/**
 * Activity base of the app: lays out {@link #getLayoutId()}, binds the views, creates the
 * presenter named by the type argument, then runs {@link #initViews()} and {@link #initData()}.
 */
public abstract class BaseZcActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;
    protected ToolbarHelper windowHelper;
    /**
     * Holds this instance, so lambdas and inner classes can pass the activity without qualifying
     * this.
     */
    protected BaseZcActivity activity;
    /**
     * The simple name of the runtime subclass, worked out per instance at construction.
     */
    protected final String className = getClass().getSimpleName();
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /**
     * The colour resource of the status bar.
     */
    @ColorRes
    protected int getStatusBarColor() {
        return R.color.status_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setStatusBarColor exists only from API 21; older devices keep the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(resolveColor(getStatusBarColor()));
        }
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        windowHelper = new ToolbarHelper(this, getWindow().getDecorView());
        // The presenter is made after binding and before initViews, so subclass setup can already
        // use it.
        presenter = TypeUtils.getGenericInstance(this, 0);
        // Only subclasses annotated with BindEventBus are registered; onDestroy makes the same
        // check, so each registration is undone.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        // The presenter may be null, so detachView is guarded.
        if (presenter != null) {
            presenter.detachView();
        }
        // A loading dialog that is still showing is closed, so it does not outlive this activity.
        DialogUtils.dismissLoading();
        // The views are released before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }

    public int resolveColor(@ColorRes int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public Drawable resolveDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(this, drawableId);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Tells the user that a permission is blocked and offers this app's system settings page;
     * with finish set, declining also closes this screen.
     */
    public void showTipDialog(String msg, final boolean finish) {
        new AlertCommonDialog.AlertDialogBuilder(this)
                .setMessage(msg)
                .setCancelText(getString(R.string.cancel))
                .setOnCancelListener(() -> {
                    if (finish) {
                        finish();
                    }
                })
                .setConfirmText("去设置")
                .setOnConfirmListener(() -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    /**
     * The views arrive as varargs; a null element throws NullPointerException.
     */
    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the screen after the delay, so a toast shown just before is still seen.
     */
    public void finishDelayed(long delayMillis) {
        // Posting on the decor view runs finish on the main thread once the delay has passed.
        getWindow().getDecorView().postDelayed(this::finish, delayMillis);
    }

    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void showError(String msg, String code) {
        // The code argument is ignored; only the message is shown.
        showToast(msg);
    }

    @Override
    public void showToast(@StringRes int resId) {
        // Toasts by resource id go through FragmentToastHelper, while the String overload uses
        // ToastUtils.
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(@StringRes int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
