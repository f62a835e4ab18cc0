/*
 * A WebView that turns an attached SwipeRefreshLayout on only while the page is scrolled to the
 * very top. This keeps a pull-down from triggering a refresh while the user scrolls back up
 * through content.
 */
package com.fendatix.lib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 说明：滚动到顶部时才允许下拉刷新的WebView
 */

public class WebView4Scroll extends WebView {
    private SwipeRefreshLayout swipeRefreshLayout;

    public WebView4Scroll(Context context) {
        super(context);
    }

    public WebView4Scroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView4Scroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until a layout is attached, onScrollChanged changes nothing.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeLayout) {
        this.swipeRefreshLayout = swipeLayout;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // A scrollY of 0 means the top edge is showing. At any other offset refresh is turned off,
        // so a downward drag scrolls the page instead.
        if (getScrollY() == 0) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(true);
            }
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }
}
