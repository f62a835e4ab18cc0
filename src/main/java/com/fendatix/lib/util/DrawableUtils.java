package com.fendatix.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * drawable 工具
 */

public class DrawableUtils {

    /**
     * 设置文本某段高亮
     *
     * @param tv    tv
     * @param start start
     * @param end   end
     * @param color color
     */
    public static void setTextColorSpan(TextView tv, int start, int end, int color) {
        String str = tv.getText().toString();
        Spannable span = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // start and end are char indices, end exclusive. Indices out of range or with start after
        // end throw. Any spans already on the text are dropped, since only plain text is copied.
        span.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * 设置 drawable top
     *
     * @param tv          tv
     * @param resDrawable resDrawable
     */
    public static void setDrawable(TextView tv, @DrawableRes int resDrawable) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, resDrawable, 0, 0);

    }

    /**
     * 设置TextView 右侧图片 且设置drawable padding
     * @param context C
     * @param view 设置 图片 控件
     * @param rightDrawable 右侧图片
     * @param padding padding (px) 值 仅限int
     */
    public static  void  setDrawableResWithPadding( Context context, TextView view, @DrawableRes int rightDrawable, int padding){
        Drawable drawable = ContextCompat.getDrawable(context, rightDrawable);
        setDrawableWithPadding(view,drawable,padding);
    }
    /**
     * 设置TextView 右侧图片 且设置drawable padding
     * @param view 设置 图片 控件
     * @param rightDrawable 右侧图片
     * @param padding padding (px) 值 仅限int
     */
    public static  void  setDrawableWithPadding( TextView view, Drawable rightDrawable, int padding){
        // Bounds must be set for setCompoundDrawables to draw. Minimum size is the intrinsic size
        // for most drawables.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        view.setCompoundDrawablePadding(padding);
        view.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 清除textview 图标
     * @param view text view
     */
    public static void clearDrawables(TextView view){
        view.setCompoundDrawables(null, null, null, null);
    }

}
