package com.fendatix.lib.util;

import android.content.Context;

/**
 * 尺寸单位转换工具
 */
public class DensityUtils {

    /**
     * dp 转 px, rounded to the nearest pixel
     */
    public static int dp2px(Context context, float dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static float px2dp(Context context, float pxValue) {
        // Not rounded; the result stays a float.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    /**
     * px 转 sp, using the font scale as well as the density
     */
    public static float pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the result changes when that setting
        // does.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
