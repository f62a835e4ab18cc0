/*
 * Builds a 400 by 400 QR code for a string and can place a rounded logo on a white square at its
 * center, then writes the result as a JPEG to the app's QR code path. generateQrCode encodes the
 * string and paints the pixels. overlayLogo scales and centers the logo that prepareLogo builds,
 * and saveBitmapToFile replaces any earlier file. An encoding failure is printed and nothing is
 * saved.
 */
package com.fendatix.p2p.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ThumbnailUtils;

import com.fendatix.lib.util.DensityUtils;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.p2p.app.App;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    public static void generateQrCode(String qrCodeContent, Bitmap logo, boolean logoShadow) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still scan with roughly 30% of its modules covered, which
            // leaves room for the center logo. MARGIN 1 keeps a one-module quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix bitMatrix = new QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, 400, 400, hints);

            int width = 400;
            int height = 400;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white. Pixel (x, y)
                        // sits at index y * width + x, so (3, 2) is index 803.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo, logoShadow);
            }
            saveBitmapToFile(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo, boolean logoShadow) {
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrBitmap;
        }
        int oriWidth = qrBitmap.getWidth();
        int oriHeight = qrBitmap.getHeight();
        int addWidth = logo.getWidth();
        int addHeight = logo.getHeight();
        if (oriWidth == 0 || oriHeight == 0) {
            return null;
        }
        if (addWidth == 0 || addHeight == 0) {
            return qrBitmap;
        }
        // This scale makes the logo a quarter of the QR width: a 200-pixel-wide logo on 400 pixels
        // gives 400 / 4 / 200 = 0.5.
        float scaleTimes = oriWidth * 1.0f / 4 / addWidth;
        Bitmap bmOverlay = Bitmap.createBitmap(oriWidth, oriHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the center and drawing the logo centered in unscaled coordinates keeps
            // it centered. A 200-pixel logo drawn from 100 to 300 maps to 150 to 250.
            canvas.scale(scaleTimes, scaleTimes, oriWidth / 2, oriHeight / 2);
            Bitmap bmLogo = prepareLogo(logo, logoShadow);
            canvas.drawBitmap(bmLogo, (oriWidth - addWidth) / 2, (oriHeight - addHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmOverlay;
    }

    private static Bitmap prepareLogo(Bitmap bitmap, boolean logoShadow) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The backing square uses the logo's width for both of its sides.
        Bitmap bmBack = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        bmBack.eraseColor(Color.parseColor("#FFFFFF"));
        if (logoShadow) {
            // With logoShadow, the logo is shrunk to five sixths of the width and centered,
            // leaving a white border. A 120-pixel logo becomes 100 pixels with 10 on each side.
            int newWidth = width * 5 / 6;
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, newWidth, newWidth, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        Bitmap bmResult = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmResult);
        canvas.drawBitmap(bmBack, 0, 0, null);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (width - bitmap.getHeight()) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        int radius = DensityUtils.dp2px(App.getAppContext(), 10);
        // any kind without its own branch rounds all four corners
        Bitmap bmRet = BitmapShapeUtil.clipBitmap(347120, bmResult, radius);
        bmResult.recycle();
        // The caller's logo ends up recycled either way: ThumbnailUtils recycles it through
        // OPTIONS_RECYCLE_INPUT, or this line recycles it directly.
        bitmap.recycle();
        System.gc();
        return bmRet;
    }

    private static void saveBitmapToFile(Bitmap bitmap) {
        String filePath = StoragePaths.getInstance().getQrcodePath();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // The image is written as a quality-90 JPEG, and the stream is flushed and closed only
            // when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
