/*
 * Lazily builds and caches app directory paths in a process-wide singleton: crash, update and
 * QR-code folders under the app's external files area, a Glide folder under the external cache,
 * and an app folder under the root chosen by getStorageRoot. Each base is computed on first use
 * and reused; returned directory paths end with a separator, ready for a file name.
 */
package com.fendatix.lib.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.fendatix.lib.app.BaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoragePaths {

    private static volatile StoragePaths instance;
    private static final String separator = File.separator;

    private String crashDir;
    private String updateDir;
    private String glideCacheDir;
    private String appDir;
    private String qrcodeDir;

    private StoragePaths() {

    }

    public static StoragePaths getInstance() {
        if (instance == null) {
            synchronized (StoragePaths.class) {
                if (instance == null) {
                    instance = new StoragePaths();
                }
            }
        }
        return instance;
    }

    /**
     * Caches only once getExternalCacheDir is non-null; until then "" is returned and the next
     * call tries again.
     */
    public String getGlideCacheDir(Context context) {
        if (TextUtils.isEmpty(glideCacheDir)) {
            if (context.getExternalCacheDir() == null) {
                return "";
            }
            glideCacheDir = context.getExternalCacheDir().getAbsolutePath();
        }
        return glideCacheDir + separator + "glide" + separator;
    }

    /**
     * The base is cached but the yyyy-MM-dd folder is recomputed per call, so crash logs are
     * grouped by day.
     */
    public String getCrashDir() {
        String date = DateUtils.getCurrentTime("yyyy-MM-dd");
        if (TextUtils.isEmpty(crashDir)) {
            crashDir = BaseApp.getAppContext()
                    .getExternalFilesDir("crash").getAbsolutePath();
        }
        return crashDir + separator + date + separator;
    }

    public String getQrcodePath() {
        if (TextUtils.isEmpty(qrcodeDir)) {
            qrcodeDir = BaseApp.getAppContext()
                    .getExternalFilesDir("qrcode").getAbsolutePath();
        }
        return qrcodeDir + separator+"qrcode.jpg";
    }
    /**
     * Pairs with getCrashDir; HHmmss keeps names distinct only to the second within one day's
     * folder.
     */
    public String getCrashFileName() {
        return "crash-" + DateUtils.getCurrentTime("HHmmss") + ".txt";
    }

    public String getUpdateDir() {
        if (TextUtils.isEmpty(updateDir)) {
            updateDir = BaseApp.getAppContext()
                    .getExternalFilesDir("update").getAbsolutePath();
        }
        return updateDir + separator;
    }

    public static String getApkFileName(String version) {
        return "zcfx_" + version + ".apk";
    }

    private String getAppDir() {
        if (TextUtils.isEmpty(appDir)) {
            // Already ends with a separator, so getAppFilePath appends the file name directly.
            appDir = getStorageRoot(BaseApp.getAppContext()) + File.separator + "xjzx" + File.separator;
        }
        return appDir;
    }

    public String getAppFilePath() {
        return getAppDir() + getDefaultFileName();
    }

    /**
     * 获取存储根路径，内部存储/外部存储
     *
     * @param mContext Context
     * @return String
     */
    public String getStorageRoot(Context mContext) {
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        String[] paths = null;

        try {
            // getVolumePaths is looked up by reflection; on any failure paths stays null and no
            // volume is listed.
            paths = (String[]) storageManager.getClass().getMethod("getVolumePaths").invoke(storageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> pathList = new ArrayList<>();
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                try {
                    StatFs statFs = new StatFs(paths[i]);
                    long blockSize = statFs.getBlockSize();
                    long blockCount = statFs.getBlockCount();
                    // 1024 * 1024 * 10 = 10,485,760 bytes; volumes of that total size or smaller
                    // are skipped, as are paths StatFs cannot read.
                    if ((blockSize * blockCount) > (1024 * 1024 * 10)) {
                        pathList.add(paths[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String storagePath = null;
        if (pathList.size() == 0) {
            pathList.add(Environment.getExternalStorageDirectory().toString());
            storagePath = pathList.get(0);
        }
        if (pathList.size() > 1) {
            storagePath = pathList.get(pathList.size() - 1);
        }
        // Reached with a null storagePath when exactly one volume qualified: the external
        // directory is appended, but index 0 is still that single volume, so it is chosen. With
        // two or more volumes, the last one listed was taken above.
        if (storagePath == null || TextUtils.isEmpty(storagePath)) {
            pathList.add(Environment.getExternalStorageDirectory().toString());
            storagePath = pathList.get(0);
        }
        // Whenever primary external storage is mounted its path is returned, overriding the volume
        // chosen above; storagePath matters only otherwise.
        if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return storagePath;
    }


    private String getDefaultFileName() {
        return "s.t";
    }
}
