package com.fendatix.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装 apk
 */
public class ApkUtil {

    /**
     * The app's FileProvider, declared in the manifest with res/xml/file_paths.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.fendatix.p2p.provider.fileprovider";

    /**
     * This MIME type makes the intent resolve to the package installer.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Hands the apk to the system installer. From Android N on, a file:// uri may not leave the
     * app, so the file goes through the FileProvider with read permission granted.
     *
     * @param apkPath absolute path of the downloaded apk
     */
    public static void install(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The file has to lie under a root listed in file_paths, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);
            // Without this grant the installer cannot open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // Throws ActivityNotFoundException when nothing on the device handles the intent.
        context.startActivity(intent);
    }
}
