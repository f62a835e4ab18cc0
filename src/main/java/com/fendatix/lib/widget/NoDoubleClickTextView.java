package com.fendatix.lib.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 说明：防止重复点击的TextView, a click within one second of the last handled one is ignored
 */
public class NoDoubleClickTextView extends AppCompatTextView {

    private static final long MIN_CLICK_INTERVAL = 1000L;

    /**
     * Starts one interval back, so the first click always goes through.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public NoDoubleClickTextView(Context context) {
        super(context);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // elapsedRealtime never goes backwards, so changes to the wall clock do not affect the
        // interval.
        long now = SystemClock.elapsedRealtime();
        // Example: after a click at 5000 ms, one at 5800 is dropped and one at 6000 passes, since
        // 1000 is not below the limit.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            // A dropped click does not move lastClickTime, so the interval runs from the last
            // handled one.
            return false;
        }
        lastClickTime = now;
        return super.performClick();
    }
}
