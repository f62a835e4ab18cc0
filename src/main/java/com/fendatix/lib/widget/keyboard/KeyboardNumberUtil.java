/*
 * Shows and hides a given keyboard view by switching its visibility, sliding it in from the bottom
 * on show and optionally sliding it out on hide. Both animations are loaded on first use and then
 * reused. The hiding flag is set when a hide animation starts and cleared when a show animation
 * ends; it decides whether a hide animates. The listener hears onHide as soon as a hide begins and
 * onHidden after an animated hide finishes.
 */
package com.fendatix.lib.widget.keyboard;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fendatix.lib.R;

/**
 * 数字输入器工具类
 */
public class KeyboardNumberUtil {

    /**
     * 键盘类型
     */
    public static enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER, DECIMAL, ID_CARD
    }


    private Context context;

    private View keyboardView;

    //显示动画对象
    private Animation showAnimation;

    //隐藏动画对象
    private Animation hideAnimation;

    //隐藏键盘时是否正在播放动画
    private boolean hiding;

    private OnKeyboardHideListener listener;

    /**
     * @param keyboardView 键盘视图，由显示和隐藏方法切换
     */
    public KeyboardNumberUtil(Context context, View keyboardView) {
        this.context = context;
        this.keyboardView = keyboardView;
    }

    public void setListener(OnKeyboardHideListener listener) {
        this.listener = listener;
    }

    /**
     * 显示键盘
     */
    public void show() {
        // Does nothing while the view is visible. That includes a running hide animation, because
        // the view is only set GONE when that animation ends.
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            if (showAnimation == null) {
                showAnimation = AnimationUtils.loadAnimation(context, R.anim.in_from_bottom);
                showAnimation.setFillAfter(false);
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A finished hide animation leaves hiding true and it is only reset here,
                        // so the next hide can animate only after a show animation has completed.
                        hiding = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            keyboardView.startAnimation(showAnimation);
        }
    }

    /**
     * 判断是否在显示
     */
    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏键盘
     */
    public void hide() {
        hideWithOption(true);
    }

    /**
     * 隐藏键盘
     *
     * @param animated 是否显示动画
     */
    public void hideWithOption(boolean animated) {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // While hiding is still true, the view is set GONE at once without animation. This
            // happens when hide runs again during its own animation or before a show animation has
            // finished.
            if (animated && !hiding) {
                if (hideAnimation == null) {
                    hideAnimation = AnimationUtils.loadAnimation(context, R.anim.out_from_bottom);
                    hideAnimation.setFillAfter(false);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            // The view stays visible while it slides out and is removed only here.
                            // fillAfter is false, so the animation's end transform is not kept
                            // afterwards.
                            keyboardView.setVisibility(View.GONE);
                            if (listener != null) {
                                listener.onHidden();
                            }
                        }
                    });
                }
                hiding = true;
                keyboardView.startAnimation(hideAnimation);
            } else {
                keyboardView.setVisibility(View.GONE);
            }
            // onHide fires on every hide of a visible view, while onHidden fires only at the end
            // of an animated hide and never on the immediate path.
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    /**
     * 键盘隐藏监听方法
     */
    public interface OnKeyboardHideListener {
        void onHide();

        void onHidden();
    }
}
