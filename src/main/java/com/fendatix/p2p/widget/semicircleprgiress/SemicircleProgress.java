/*
 * Draws an upper half-ring: a grey arc over the full 180 degrees and, on top of it, a green arc
 * whose sweep follows progress, both stroked 10dp wide with round caps. setProgress clamps the
 * value and requests a redraw, and onDraw fits the half circle into the padded area on every draw.
 */
package com.fendatix.p2p.widget.semicircleprgiress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说明：半圆进度条，底色半圆弧上按进度（0-100）画出已完成的一段
 */
public class SemicircleProgress extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public SemicircleProgress(Context context) {
        this(context, null);
    }

    public SemicircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels, so at density 2.0 the stroke is 20px.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#43A047"));
    }

    /**
     * 设置进度，超出 0-100 的值按边界处理
     */
    public void setProgress(int progress) {
        // For example 150 is stored as 100 and -5 as 0; invalidate schedules onDraw with the new
        // value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is kept as margin because a stroke is centred on the arc path and its
        // outer half would otherwise be clipped.
        float half = backgroundPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 半圆的直径受宽度和两倍高度的限制
        float diameter = Math.min(width, height * 2) - 2 * half;
        // A view too small to hold the stroke draws nothing at all.
        if (diameter <= 0) {
            return;
        }
        // Centres the circle's square horizontally; only its upper half is drawn, so the arc's top
        // sits half a stroke below the top padding.
        float left = getPaddingLeft() + (width - diameter) / 2;
        float top = getPaddingTop() + half;
        arcRect.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(arcRect, 180, 180, false, backgroundPaint);
        // Skipped at 0; at 50 the sweep is 180f * 50 / 100 = 90 degrees, ending at the top. The
        // float literal keeps fractions, so 33 gives 59.4 rather than 59.
        if (progress > 0) {
            canvas.drawArc(arcRect, 180, 180f * progress / 100, false, progressPaint);
        }
    }
}
