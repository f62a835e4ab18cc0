/*
 * Callback reporting a permission request's outcome: granted, or denied with details.
 */
package com.hyphenate.easeui.ui;

import java.util.List;

public interface PermissionsListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions, boolean neverAsk);
}
