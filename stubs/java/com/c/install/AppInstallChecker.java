// Stand-in for com.c.install.AppInstallChecker (origin not identified, not served): asks the
// PackageManager whether WeChat is installed.
package com.c.install;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
