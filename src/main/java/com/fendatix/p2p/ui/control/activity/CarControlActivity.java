/*
 * Shows a full-screen car remote-control overlay on top of a captured home screenshot, with four
 * command buttons that slide up from below and slide back down before the screen closes. onCreate
 * reads the car id and measures the screen. A one-shot layout listener then derives the button
 * margins from the centered placeholder, and a task posted in initData applies those margins and
 * starts the slide-in. Button clicks pass the car id and a command code to the presenter, whose
 * results come back through onCommandResult. The animating flag is shared by both slide directions
 * and makes the close icon ignore clicks while it is set.
 */
package com.fendatix.p2p.ui.control.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.DensityUtils;
import com.fendatix.lib.util.ScreenUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.CarControlBean;
import com.fendatix.p2p.ui.carservice.activity.RouteMapEntryActivity;
import com.fendatix.p2p.ui.control.contract.CarControlContract;
import com.fendatix.p2p.ui.control.presenter.ControlCarPresenter;
import com.fendatix.p2p.ui.main.fragment.HomeFragment;

/**
 * 该类功能简介:车辆控制Activity
 */
public class CarControlActivity extends BaseZcActivity<ControlCarPresenter> implements CarControlContract.CommandCallback {

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_placehoder)
    TextView mTvPlaceHolder;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_remote_unlock)
    TextView mTvRemoteUnlock;
    @BindView(R.id.tv_remote_lock)
    TextView mTvRemoteLock;
    @BindView(R.id.tv_remote_voice)
    TextView mTvRemoteVoice;
    @BindView(R.id.tv_remote_find)
    TextView mTvRemoteFind;

    private int screenWidth; //屏宽度
    private int screenHeight; //屏高度
    private int placeholderWidth = 0; //中央占位控件的宽度
    private int placeholderHeight = 0; //中央占位控件的高度
    private int buttonWidth = 0; //按钮宽度
    private int buttonHeight = 0; //按钮高度
    private int leftMargin = 0; //控件左边距
    private int rightMargin = 0; //控件右边距
    private int topMargin = 0; //控件上边距
    private int bottomMargin = 0; //下方控件的上边距
    /**
     * Order matters: indices 0 and 1 form the upper row and use topMargin, indices 2 and 3 form
     * the lower row and use bottomMargin, in both slide directions.
     */
    private View[] remoteButtons; //遥控控制按钮数组
    /**
     * Set when button 0 starts moving, and cleared when the last-ending button of the current
     * direction finishes; onClick ignores the close icon while it is true.
     */
    private boolean animating = false; //是否正在执行动画
    /**
     * Durations in milliseconds for the slide-in and slide-out animators.
     */
    private int showDuration = 300;
    private int hideDuration = 200;
    /**
     * Car id sent with every command; it is 0 when the launching intent had no extra.
     */
    private long carId;

    /**
     * Launches this screen for a car. The slide-in transition is applied only when the caller is
     * an Activity, since overridePendingTransition belongs to Activity.
     */
    public static void start(Context context, long carId) {
        Intent intent = new Intent(context, CarControlActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.slide_in_to_bottom_car, 0);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.car_control_status_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation the id comes from the saved state written in onSaveInstanceState instead
        // of the intent.
        if (savedInstanceState != null) {
            carId = savedInstanceState.getLong("carId");
        } else {
            carId = getIntent().getLongExtra("carId", 0);
        }
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Height excludes the status bar, so vertical centering happens within the area below it.
        screenHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this);
        buttonWidth = DensityUtils.dp2px(this, 100);
        buttonHeight = DensityUtils.dp2px(this, 40);
        // The placeholder's size is only known after layout, so the margins are derived in a
        // listener that removes itself after its first call.
        mTvPlaceHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older devices need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTvPlaceHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTvPlaceHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                placeholderWidth = mTvPlaceHolder.getWidth();
                placeholderHeight = mTvPlaceHolder.getHeight();
                // Worked example at 3x density on 1080 x 1848 usable pixels with a 90 x 60
                // placeholder: buttons are 300 x 120, leftMargin = (1080 - 300) / 2 - 90 = 300,
                // topMargin = (1848 - 120) / 2 - 60 = 804, bottomMargin = (1848 + 120) / 2 = 984.
                leftMargin = (screenWidth - buttonWidth) / 2 - placeholderWidth;
                // The right column mirrors the left one.
                rightMargin = leftMargin;
                topMargin = (screenHeight - buttonHeight) / 2 - placeholderHeight;
                bottomMargin = (screenHeight + buttonHeight) / 2;
            }
        });

    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // The background reuses a static screenshot shared with HomeFragment, which finish clears
        // again.
        if (HomeFragment.unityScreenshot != null)
            mIvBg.setImageBitmap(HomeFragment.unityScreenshot);
        remoteButtons = new View[]{mTvRemoteUnlock, mTvRemoteLock, mTvRemoteVoice, mTvRemoteFind};
        // The layout methods read the margins computed in the layout listener; if they ran before
        // it, every margin would still be 0.
        mRootLayout.post(() -> {
            layoutUnlockButton();
            layoutLockButton();
            layoutVoiceButton();
            layoutFindButton();
            showButtons();
        });
    }

    /**
     * The command codes sent here are the same values that onCommandResult branches on.
     */
    @NoFastClick(ids = {R.id.tv_remote_unlock, R.id.tv_remote_lock, R.id.tv_remote_find, R.id.tv_remote_voice})
    @OnClick({R.id.tv_remote_unlock, R.id.tv_remote_lock, R.id.tv_remote_find, R.id.tv_remote_voice, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // dismiss does not close the screen at once; finish runs when button 0's slide-out
                // ends.
                if (!animating) {
                    dismiss();
                }
                break;
            case R.id.tv_remote_unlock:
                //开锁
                presenter.controlCar(carId, 1);
                break;
            case R.id.tv_remote_lock:
                //落锁
                presenter.controlCar(carId, 2);
                break;
            case R.id.tv_remote_voice:
                //寻声
                presenter.controlCar(carId, 7);
                break;
            case R.id.tv_remote_find:
                //寻车
                presenter.controlCar(carId, 4);
                break;
        }
    }

    @Override
    public void showLoading(String content) {
        // Loading text is shown as a toast rather than a dialog, and hideLoading cancels it.
        App.showToast(CarControlActivity.this, content);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String errorMsg, String errorCode) {
        showToast(errorMsg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id that onCreate reads back when the activity is recreated.
        outState.putLong("carId", carId);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit transition applies.
        overridePendingTransition(0, R.anim.slide_out_to_bottom_car);
        // Drops the shared screenshot reference once the overlay closes.
        HomeFragment.unityScreenshot = null;
    }

    @Override
    public void onCommandResult(int commandType, String message, CarControlBean controlBean) {
        // Codes 1, 2 and 7 only show the message, code 4 also opens the route map, and any other
        // code is ignored.
        if (1 == commandType) {
            showToast(message);
        } else if (2 == commandType) {
            showToast(message);
        } else if (7 == commandType) {
            showToast(message);
        } else if (4 == commandType) {
            if (controlBean != null) {
                // The car position from the result becomes a map point with a fixed id and an
                // empty title and snippet, and is passed with the address to the route screen.
                PoiItem item = new PoiItem("1", new LatLonPoint(controlBean.getLat(), controlBean.getLon()), "", "");
                RouteMapEntryActivity.start(CarControlActivity.this, item, controlBean.getAddress());
            }
            // The message is shown whether or not car data came back.
            showToast(message);
        }
    }

    /**
     * Each layout method sets only its own button's margins, here left and top. The cast requires
     * the button's parent to use FrameLayout params.
     */
    private void layoutUnlockButton() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvRemoteUnlock.getLayoutParams();
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        mTvRemoteUnlock.setLayoutParams(layoutParams);
    }

    /**
     * Top and right margins, mirroring the unlock button.
     */
    private void layoutLockButton() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvRemoteLock.getLayoutParams();
        layoutParams.setMargins(0, topMargin, rightMargin, 0);
        mTvRemoteLock.setLayoutParams(layoutParams);
    }

    /**
     * The lower row starts at bottomMargin, with the same left margin as unlock.
     */
    private void layoutVoiceButton() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvRemoteVoice.getLayoutParams();
        layoutParams.setMargins(leftMargin, bottomMargin, 0, 0);
        mTvRemoteVoice.setLayoutParams(layoutParams);
    }

    private void layoutFindButton() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvRemoteFind.getLayoutParams();
        layoutParams.setMargins(0, bottomMargin, rightMargin, 0);
        mTvRemoteFind.setLayoutParams(layoutParams);
    }

    //执行动画，按钮显示
    private void showButtons() {
        animateIn();
    }

    /**
     * Delays are 20, 120, 170 and 220 ms for indices 0 to 3. The last button starts at 220 ms and
     * runs 300 ms, so it ends at 520 ms, which is when the animating flag clears.
     */
    private void animateIn() {
        int startDelay;
        int startMargin;
        for (int i = 0; i < 4; ++i) {
            if (i <= 1) {
                startDelay = i == 0 ? 20 : 120;
                startMargin = topMargin;
            } else {
                startDelay = i == 2 ? 170 : 220;
                startMargin = bottomMargin;
            }
            slideIn(i, remoteButtons[i], startMargin, startDelay);
        }
    }

    /**
     * startDelay staggers the buttons; every button runs for showDuration. Each
     * starts one screen height below its final spot, minus its top margin.
     */
    private void slideIn(int which, View targetView, int marginTop, int startDelay) {
        // The animation ends at translation 0, the position given by the margins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", screenHeight - marginTop, 0);
        animator.setDuration(showDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.start();
        // Each button is made visible only when its own animation starts.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (which == 0) {
                    animating = true;
                }
                targetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Index 3 has the longest delay, so its end marks the whole slide-in as finished.
                if (which >= 3) animating = false;
            }
        });
    }

    private void dismiss() {
        animateOut();
    }

    /**
     * The delay starts at 450 and drops by 100, 100, 50 and 100, giving 350, 250, 200 and 100 ms
     * for indices 0 to 3, the reverse of the slide-in order.
     */
    private void animateOut() {
        int startMargin;
        int delay = 450;
        for (int i = 0; i < 4; ++i) {
            if (i <= 1) {
                delay -= 100;
                startMargin = topMargin;
            } else {
                if (i == 2) {
                    delay -= 50;
                } else {
                    delay -= 100;
                }
                startMargin = bottomMargin;
            }
            slideOut(i, remoteButtons[i], startMargin, delay);
        }
    }

    private void slideOut(int which, View targetView, int marginTop, int startDelay) {
        // Moves each button from its laid-out spot back to the slide-in starting offset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", 0, screenHeight - marginTop);
        animator.setDuration(hideDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (which == 0) {
                    animating = true;
                }
                targetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Button 0 has the longest delay, 350 ms, so it ends last and finish waits for
                // all four.
                if (which == 0) {
                    finish();
                    animating = false;
                }
                // Each button is removed from layout once it has slid away.
                targetView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen is left through the close icon and its
        // slide-out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(int strId) {
        // Toasts by string id go through the fragment toast helper, bound to this activity.
        FragmentToastHelper.show(CarControlActivity.this, strId);
    }

    @Override
    public void showToast(int strId, String error) {
        FragmentToastHelper.show(CarControlActivity.this, strId, error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_control;
    }
}
