// Stand-in for blankj utilcode AppUtils: own package name and app info, whether an app is installed.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static boolean isAppInstalled(String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) return false;
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's ApplicationInfo (the caller only prints it). */
    public static ApplicationInfo getAppInfo() {
        return Utils.getApp().getApplicationInfo();
    }
}
