// Stand-in for MagicProgressWidget 1.1.1 (com.liulishuo.magicprogresswidget:library, not served):
// com.liulishuo.magicprogresswidget.MagicProgressBar, a rounded bar in the background colour whose
// left part, the percent, is filled in the fill colour.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xff00bcd4);
        backgroundPaint.setColor(0xffe0e0e0);
    }

    /** 0 to 1. */
    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    /** The colour of the unfilled bar (drawn rounded by the bar itself, not as the view background). */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (percent > 0) {
            rect.right = Math.max(getWidth() * percent, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
