/*
 * Launch screen that requests phone-state, storage and coarse-location permissions whenever it
 * resumes with no request pending, and calls presenter.start only once they are granted. On
 * denial, a dialog either exits or retries. If the system will no longer prompt, the dialog sends
 * the user to the app's settings page and clears the request flag, so the next resume asks again.
 * The view methods route onward: showGuide opens the welcome guide, the fade started by
 * playSplashAnimation ends by opening the main screen, and the skip button opens the main screen
 * at once.
 */
package com.fendatix.p2p.ui.splash.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.hyphenate.easeui.ui.PermissionsListener;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.util.AppUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.splash.contract.SplashContract;
import com.fendatix.p2p.ui.splash.presenter.SplashPresenter;

import java.util.List;

public class SplashActivity extends BaseZcActivity<SplashPresenter> implements Animation.AnimationListener,
        SplashContract.SplashView {

    @BindView(R.id.splash_image)
    ImageView mSplashImage;
    @BindView(R.id.splash_ad)
    ImageView mSplashAd;
    @BindView(R.id.splash_skip)
    TextView mSplashSkip;

    /**
     * True from the fade's start until its end, so playSplashAnimation ignores calls while a fade
     * is already running.
     */
    private boolean isAnimating = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // Attaches this view to the presenter, which onGranted later starts.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick(R.id.splash_skip)
    public void onClick(View v) {
        if (v.getId() == R.id.splash_skip) {
            navigateToMain();
        }
    }

    /**
     * All three are requested together, and the same array is reused for every retry from the
     * dialogs.
     */
    private String[] permissions = new String[]{
            permission.READ_PHONE_STATE,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Keeps onResume from stacking requests: true while a request or its dialog is outstanding,
     * and false after a grant or after sending the user to settings, so the next resume asks
     * again.
     */
    private boolean permissionRequested;
    private PermissionsListener permissionCallback = new PermissionsListener() {

        @Override
        public void onDenied(List<String> noGranted, boolean neverAskAgain) {
            // While the system can still prompt, the dialog offers exit (finish) or a direct retry
            // with this same listener, which can land back here on another denial.
            if (!neverAskAgain) {
                new AlertCommonDialog.AlertDialogBuilder(activity)
                        .setCancelText("退出")
                        .setOnCancelListener(() -> finish())
                        .setMessage("为了能正常使用\"" + AppUtils.getAppName(getApplicationContext()) + "\"，请授予所需权限")
                        .setConfirmText("授权")
                        .setOnConfirmListener(() -> {
                            requestPermission(permissions, permissionCallback);
                        })
                        .show();
            } else {
                // Once the system will no longer prompt, the grant button opens this package's
                // system details page through a package: URI instead of retrying in place.
                new AlertCommonDialog.AlertDialogBuilder(activity)
                        .setCancelText("退出")
                        .setOnCancelListener(() -> finish())
                        .setMessage("\"" + AppUtils.getAppName(getApplicationContext()) + "\"缺少必要权限" +
                                "\n请手动授予\"" + AppUtils.getAppName(getApplicationContext()) + "\"访问您的权限")
                        .setConfirmText("授权")
                        .setOnConfirmListener(() -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            startActivity(intent);
                            // Cleared so that onResume, which runs when the user comes back from
                            // settings, requests the permissions again and reaches onGranted if
                            // they were switched on.
                            permissionRequested = false;
                        })
                        .show();
            }
        }

        @Override
        public void onGranted() {
            // Reset so that a later resume checks the permissions again; presenter.start runs on
            // every grant.
            permissionRequested = false;
            presenter.start();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionRequested) {
            requestPermission(permissions, permissionCallback);
            // Set after the request call, so if the listener fires before requestPermission
            // returns, its reset to false is overwritten here.
            permissionRequested = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code, back included, and never calls the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // navigateToMain finishes this activity, so the flag is cleared only after the screen is
        // already leaving.
        navigateToMain();
        isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void showGuide() {
        // Finishing after starting the guide removes the splash from the back stack, so back from
        // the guide does not return here.
        WelcomeActivity.start(this);
        finish();
    }

    private void navigateToMain() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void playSplashAnimation() {
        if (!isAnimating) {
            Animation mAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha);
            mAlphaAnimation.setFillEnabled(true);//启动Fill保存
            mAlphaAnimation.setFillAfter(true);//设置动画的最后一帧是保持在View上面
            // This activity is the listener, so onAnimationEnd performs the navigation when the
            // fade completes.
            mAlphaAnimation.setAnimationListener(this);
            mSplashImage.startAnimation(mAlphaAnimation);
        }
    }

    @Override
    public void showToast(int res) {
        FragmentToastHelper.show(this, res);
    }

    @Override
    public void showToast(int res, String arg) {
        FragmentToastHelper.show(this, res, arg);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showError(String msg, String arg) {
    }

}
