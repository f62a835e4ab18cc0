/*
 * Builds a timestamped JPEG path in the TAG subfolder of the public Pictures directory, creating
 * that folder if needed; the file itself is not created.
 */
package com.fendatix.lib.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPathUtils {

    private static final String TAG = "zcfx";

    public static String newImageFilePath() {
        File directory = new File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), TAG);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.d(TAG, "failed to create directory");
                // Null tells the caller the folder could not be made.
                return null;
            }
        }
        // Second resolution: two calls within the same second return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return imageFile.getAbsolutePath();
    }
}
