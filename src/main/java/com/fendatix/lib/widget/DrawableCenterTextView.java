package com.fendatix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 说明：左侧图标与文字作为一个整体水平居中的TextView
 * <p>
 * Meant for a left or center_vertical gravity: the content is shifted right by half the free
 * width, so icon and text sit together in the middle instead of at the left edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable; without one, drawing is left to the TextView alone.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawableWidth = drawableLeft.getBounds().width();
            // The drawable padding counts only when there is text after the icon.
            float bodyWidth = drawableWidth + (textWidth > 0 ? getCompoundDrawablePadding() + textWidth : 0);
            // Example: width 300, padding 10 and 10, body 120 give free 160, so the content moves
            // right by 80.
            float freeWidth = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // Content wider than the space is not shifted.
            if (freeWidth > 0) {
                canvas.translate(freeWidth / 2, 0);
            }
        }
        // The translate comes before super, so icon and text move together.
        super.onDraw(canvas);
    }
}
