/*
 * Captures an activity's window as a bitmap without the status bar, and reads the screen size and
 * status bar height. captureActivity enables and builds the decor view's drawing cache, crops it
 * using the visible frame and the display metrics from the size helpers, then destroys the cache.
 */
package com.fendatix.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕截图和屏幕相关的工具类
 */
public class ScreenUtils {
    /**
     * 截取Activity截屏Bitmap
     *
     * @param activity Activity
     * @return Bitmap
     */
    public static Bitmap captureActivity(Activity activity) {
        // 获取视图
        View view = activity.getWindow().getDecorView();
        // 屏幕绘图缓存设置为true
        view.setDrawingCacheEnabled(true);
        // 构建图像的缓存
        view.buildDrawingCache();
        // 缓存的bitmap
        Bitmap cacheBitmap = view.getDrawingCache();
        // 这是应用区域
        Rect rect = new Rect();
        // The top of the visible display frame is taken as the status bar height.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 状态栏高度
        int statusBarHeight = rect.top;
        // 这是屏幕宽高
        int screenWidth = getScreenWidth(activity);
        int screenHeight = getScreenHeight(activity);
        // 这是除了状态栏之外的宽高
        int excludeStatusBarHeight = screenHeight - statusBarHeight;
        // Crops from the cached bitmap starting below the status bar, using the screen width and
        // the screen height minus the status bar.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap, 0, statusBarHeight, screenWidth, excludeStatusBarHeight);
        // 销毁绘图缓存
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills the metrics from the default display and returns its width in pixels.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     * @return The height of the status bar
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        try {
            // Reads the status_bar_height id from the platform's internal dimension class by
            // reflection, then resolves it to pixels; -1 is returned if any step fails.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field value is the resource id, converted through its string form.
            int statusBarHeightResId = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(statusBarHeightResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


}
