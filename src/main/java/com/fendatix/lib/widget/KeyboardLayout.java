package com.fendatix.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 说明：监听软键盘弹出与收起的布局
 * <p>
 * On every layout pass it compares the height of the window's visible frame with the tallest one
 * seen: a loss of more than a quarter of that height is taken as the soft keyboard, and its size
 * as the keyboard height. The listener hears only changes of state or height.
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener keyboardListener;
    private boolean keyboardActive;
    private int keyboardHeight;
    /**
     * Only grows, so it holds the height of the window with no keyboard once that has been seen.
     */
    private int maxVisibleHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            int visibleHeight = frame.height();
            // Example: max 1920 gives a threshold of 480; a visible height of 1000 loses 920,
            // which counts as a keyboard 920 px tall.
            if (visibleHeight > maxVisibleHeight) {
                maxVisibleHeight = visibleHeight;
            }
            int lostHeight = maxVisibleHeight - visibleHeight;
            boolean active = lostHeight > maxVisibleHeight / 4;
            int height = active ? lostHeight : 0;
            // Layout passes that change neither the state nor the height notify nothing.
            if (active != keyboardActive || height != keyboardHeight) {
                keyboardActive = active;
                keyboardHeight = height;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(active, height);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached to a window.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, while the observer still belongs to this window.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.keyboardListener = listener;
    }

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       whether the keyboard is showing
         * @param keyboardHeight its height in px, 0 when hidden
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
