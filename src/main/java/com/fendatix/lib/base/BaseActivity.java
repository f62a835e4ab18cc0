/*
 * Handles runtime permission requests. requestPermission checks each permission and calls the
 * listener at once when none is missing. Otherwise it stores the listener and asks the system for
 * the missing ones under a private request code. onRequestPermissionsResult matches that code,
 * collects the denied permissions and gives the stored listener either onGranted or onDenied. Only
 * one listener is held, so a second request made before the first answer arrives replaces it.
 */
package com.fendatix.lib.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.hyphenate.easeui.ui.PermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base of the library: runtime permission requests.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Results carrying any other request code are passed over, so answers to requests made
     * elsewhere in the activity are left alone.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x51;
    private PermissionsListener permissionsListener;

    /**
     * Calls onGranted at once when every permission is held, else asks for the missing ones.
     */
    public void requestPermission(String[] permissions, PermissionsListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            permissionsListener = listener;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionsListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denied permission with no rationale to show is taken as "don't ask again". One
                // such permission sets the flag for the whole answer.
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        // The field is cleared before the callback runs, so a new request made inside onGranted or
        // onDenied keeps its own listener.
        PermissionsListener listener = permissionsListener;
        permissionsListener = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied, neverAsk);
        }
    }
}
