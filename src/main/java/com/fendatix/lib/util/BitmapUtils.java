package com.fendatix.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具: 读取拍摄角度、解码、旋转、保存
 */
public class BitmapUtils {

    /**
     * Longest side a decoded picture keeps; larger pictures are sampled down by powers of two.
     */
    private static final int MAX_DECODE_SIDE = 1920;

    private static final int JPEG_QUALITY = 90;

    /**
     * 读取图片的拍摄角度
     *
     * @return 0, 90, 180 or 270; 0 when the file has no EXIF orientation or cannot be read
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 解码图片文件, sampled down so that neither side exceeds 1920 px
     *
     * @return the bitmap, or null when the file cannot be decoded
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 4000x3000 gives 2000 at size 2, still over 1920, then 1000x750 at size 4. When
        // the bounds cannot be read, the loop does not run and the decode below returns null.
        while (options.outWidth / sampleSize > MAX_DECODE_SIDE || options.outHeight / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按角度顺时针旋转图片; the source bitmap is recycled when a new one is made
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Covers 0, 360 and -360; the same instance comes back and nothing is recycled.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true filters the pixels, which smooths the rotated image.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself; recycling it then would destroy the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * 保存图片为 jpeg, replacing the file at path
     *
     * @return false when the bitmap is null or the file cannot be written
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates any existing file at this path.
            out = new FileOutputStream(path);
            // compress returns false when the encode fails; the stream is closed in finally either
            // way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 图片占用的内存大小 (bytes); 0 for null
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, a reused bitmap can hold more memory than its pixels need, and this
            // counts the whole allocation.
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }
}
