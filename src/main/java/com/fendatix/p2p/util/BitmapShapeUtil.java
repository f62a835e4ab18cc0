/*
 * Returns a copy of a bitmap with some or all of its corners rounded. clipBitmap uses one of the
 * draw helpers to paint an opaque mask onto a transparent bitmap of the same size. It then draws
 * the source through SRC_IN, so only pixels that fall under the mask survive. The kind number
 * selects which helper draws the mask.
 */
package com.fendatix.p2p.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapShapeUtil {
    /**
     * Kinds 547120, 647120, 747120 and 847120 round the top, left, right and bottom pairs of
     * corners. radius is in pixels. If anything throws, the uncut source is returned instead of
     * the new bitmap.
     */
    public static Bitmap clipBitmap(int kind, Bitmap source, int radius) {
        Bitmap target = null;
        try {
            int bWidth = source.getWidth();
            int bHeight = source.getHeight();
            target = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);// 用目标图片创建画布
            canvas.drawARGB(0, 0, 0, 0);// 画布颜色
            // 初始化画笔
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            switch (kind) {
                case 547120:
                    drawTopCorners(canvas, paint, radius, bWidth, bHeight);
                    break;
                case 647120:
                    drawLeftCorners(canvas, paint, radius, bWidth, bHeight);
                    break;
                case 747120:
                    drawRightCorners(canvas, paint, radius, bWidth, bHeight);
                    break;
                case 847120:
                    drawBottomCorners(canvas, paint, radius, bWidth, bHeight);
                    break;
                default:
                    drawFullRoundRect(canvas, paint, radius, bWidth, bHeight);
                    break;
            }
            // SRC_IN keeps source pixels only where the mask is already opaque, so the mask must
            // be drawn before this mode is set.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 截取后的图片,内容不变
            Rect rect = new Rect(0, 0, bWidth, bHeight);// rect的范围就是0-图片宽度的原图
            canvas.drawBitmap(source, rect, rect, paint);// 截取的时候，内容还是原始数据
        } catch (Exception e) {
            return source;
        }
        return target;
    }

    private static void drawLeftCorners(Canvas canvas, Paint paint, int radius, int bWidth, int bHeight) {
        // The plain rectangle runs from x = radius to the right edge, and a round rect 2 * radius
        // wide covers the left strip. For example, width 100 and radius 10 give a square block
        // over 10..100 and a rounded one over 0..20, so only the left corners are rounded.
        Rect rect1 = new Rect(radius, 0, bWidth, bHeight);
        canvas.drawRect(rect1, paint);
        RectF rectF = new RectF(0, 0, radius * 2, bHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private static void drawRightCorners(Canvas canvas, Paint paint, int radius, int bWidth, int bHeight) {
        Rect rect1 = new Rect(0, 0, bWidth - radius, bHeight);
        canvas.drawRect(rect1, paint);
        RectF rectF = new RectF(bWidth - radius * 2, 0, bWidth, bHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private static void drawTopCorners(Canvas canvas, Paint paint, int radius, int bWidth, int bHeight) {
        Rect rect1 = new Rect(0, radius, bWidth, bHeight);
        canvas.drawRect(rect1, paint);
        RectF rectF = new RectF(0, 0, bWidth, radius * 2);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private static void drawBottomCorners(Canvas canvas, Paint paint, int radius, int bWidth, int bHeight) {
        Rect rect1 = new Rect(0, 0, bWidth, bHeight - radius);
        canvas.drawRect(rect1, paint);
        RectF rectF = new RectF(0, bHeight - radius * 2, bWidth, bHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private static void drawFullRoundRect(Canvas canvas, Paint paint, int radius, int bWidth, int bHeight) {
        RectF rectF = new RectF(0, 0, bWidth, bHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
