// Stand-in for TSnackbar (com.trycatch.android:mysnackbar 1.2.2, not served):
// com.trycatch.mysnackbar.TSnackbar, a bar with an optional icon and a message that show() lays over
// the top of the activity's content (the FrameLayout android.R.id.content above the given view)
// and takes away again after the duration (LENGTH_INDEFINITE: it stays).
package com.trycatch.mysnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final ImageView iconView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xff323232);
        iconView = new ImageView(parent.getContext());
        iconView.setVisibility(View.GONE);
        iconView.setPadding(0, 0, pad, 0);
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(0xffffffff);
        textView.setText(text);
        view.addView(iconView);
        view.addView(textView);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof FrameLayout) {
                if (((View) v).getId() == android.R.id.content) {
                    return (ViewGroup) v;
                }
                fallback = (ViewGroup) v;
            }
        }
        return fallback != null ? fallback : (ViewGroup) view.getRootView();
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public TSnackbar addIcon(int resourceId) {
        iconView.setImageResource(resourceId);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Here the bar is added at once, with no slide-in and no queue, so two bars shown close
     * together lie over each other at the top. The library, like Android's Snackbar, queues its
     * bars, shows one at a time and animates each one in and out.
     */
    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : 1500);
        }
    }

    public void dismiss() {
        ViewParent p = view.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(view);
        }
    }
}
