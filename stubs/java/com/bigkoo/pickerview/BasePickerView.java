// Stand-in for Android-PickerView 3.2.7 (com.contrarywind:Android-PickerView, not served):
// com.bigkoo.pickerview.BasePickerView. show() lays a dimmed overlay over the decor view (by
// default the activity's content view) with the picker panel at its bottom: a title bar with
// 取消 / title / 确定, then the picker's wheels. A tap on the dimmed part dismisses it when
// outside-cancelable.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BasePickerView {
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected boolean outSideCancelable = true;
    private final ViewGroup decorView;
    private final FrameLayout rootView;

    protected BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Adds the title bar; a tap on 确定 runs onSubmit with that button, then dismisses. */
    protected void addTitleBar(String title, int cancelColor, View.OnClickListener onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = barButton("取消", cancelColor, 0);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barButton(title, 0xff000000, 1);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barButton("确定", 0xff057dff, 0);
        submit.setOnClickListener(v -> {
            onSubmit.onClick(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView);
        bar.addView(submit);
        contentContainer.addView(bar, 0);
    }

    private TextView barButton(String text, int color, float weight) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * Adds the overlay at once, without the slide-in animation the library plays on the panel.
     */
    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Removes the overlay at once, whereas the library first plays the panel's slide-out animation
     * and removes the overlay when that animation ends.
     */
    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
