/*
 * Returns a stable client id for the device. It first uses the id cached in preferences, then one
 * stored in an app file. Only when both are empty does it derive an id from the phone, and it
 * saves that id in both places so later calls return the same value.
 */
package com.fendatix.p2p.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.InstallationUtils;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.p2p.sharedpre.AppPrefs;

public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        AppPrefs prefs = new AppPrefs(context);
        String clientId = prefs.getClientId();
        if (TextUtils.isEmpty(clientId)) {
            try {
                clientId = FileUtils.readFile(StoragePaths.getInstance().getAppFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An id found in the file is copied back into preferences, so the next call stops at
            // the first lookup.
            if (!TextUtils.isEmpty(clientId)) {
                prefs.setClientId(clientId);
            }
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = readPhoneId(context);
            prefs.setClientId(clientId);
            // The new id is also written to the file, so it can be read back there when
            // preferences are empty.
            FileUtils.writeFile(StoragePaths.getInstance().getAppFilePath(), clientId, false);
        }
        return clientId;
    }

    private static String readPhoneId(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = null;
        // From API 23 the permission is checked at runtime. Without it the installation id is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (readPhoneState == PackageManager.PERMISSION_GRANTED) {
                phoneId = resolveDeviceId(context, phoneMgr);
            } else {
                phoneId = InstallationUtils.getInstallationId(context);
            }
        } else {
            // Below API 23 the permission is granted at install time, so no runtime check is made.
            phoneId = resolveDeviceId(context, phoneMgr);
        }
        return phoneId;
    }

    private static String resolveDeviceId(Context context, TelephonyManager phoneMgr) {
        String phoneId;
        // Tries the telephony device id first, then the SIM serial, then ANDROID_ID, taking the
        // first that is not empty.
        if (!TextUtils.isEmpty(phoneMgr.getDeviceId())) {
            phoneId = phoneMgr.getDeviceId();
        } else if (!TextUtils.isEmpty(phoneMgr.getSimSerialNumber())) {
            phoneId = phoneMgr.getSimSerialNumber();
        } else {
            phoneId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // An empty value, or one shorter than five characters after trimming, is replaced by the
        // installation id; a four-character value falls through to it.
        if (TextUtils.isEmpty(phoneId) || phoneId.trim().length() < 5) {
            phoneId = InstallationUtils.getInstallationId(context);
        }
        return phoneId;
    }
}
