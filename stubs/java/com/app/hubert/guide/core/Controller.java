// Stand-in for NewbieGuide v2.4.x (not served): com.app.hubert.guide.core.Controller. show() lays
// the first page over the activity's decor view (unless the label was already shown showCounts
// times, as counted in SharedPreferences "NewbieGuide", and alwaysShow is off); closing a page
// shows the next one; remove() takes the guide away.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder builder;
    private final ViewGroup decorView;
    private final SharedPreferences sp;
    private FrameLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        Activity activity = builder.activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        int count = sp.getInt(builder.label, 0);
        if ((!builder.alwaysShow && count >= builder.showCounts) || builder.guidePages.isEmpty()) {
            return;
        }
        sp.edit().putInt(builder.label, count + 1).apply();
        showPage(0);
    }

    private void showPage(int index) {
        if (currentLayout != null) {
            decorView.removeView(currentLayout);
        }
        current = index;
        GuidePage page = builder.guidePages.get(index);
        FrameLayout layout = new GuideLayout(builder.activity, page);
        layout.setClickable(true);
        layout.setOnClickListener(v -> {
            if (page.everywhereCancelable) {
                next();
            }
        });
        if (page.layoutResId != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.layoutResId, layout, false);
            layout.addView(view);
            for (int id : page.clickToDismissIds) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> next());
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, this);
            }
        }
        decorView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.enterAnimation != null) {
            layout.startAnimation(page.enterAnimation);
        }
        currentLayout = layout;
    }

    private void next() {
        if (current < builder.guidePages.size() - 1) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        FrameLayout layout = currentLayout;
        if (layout == null) {
            return;
        }
        currentLayout = null;
        GuidePage page = builder.guidePages.get(current);
        if (page.exitAnimation != null) {
            layout.startAnimation(page.exitAnimation);
            layout.postDelayed(() -> decorView.removeView(layout), page.exitAnimation.getDuration());
        } else {
            decorView.removeView(layout);
        }
    }

    /** The page's dimmed background with its highlights cut out. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(page.backgroundColor);
            for (HighLight highLight : page.highLights) {
                RectF rectF = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(),
                                Math.max(rectF.width(), rectF.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rectF, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rectF, 10, 10, clearPaint);
                        break;
                    default:
                        canvas.drawRect(rectF, clearPaint);
                }
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rectF);
                }
            }
            canvas.restoreToCount(saved);
        }
    }
}
