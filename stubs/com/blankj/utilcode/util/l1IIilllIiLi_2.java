// Stand-in for blankj utilcode (obfuscated AppUtils): own package name, whether an app is installed.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class l1IIilllIiLi_2 {

    private l1IIilllIiLi_2() {
    }

    /** getAppPackageName(). */
    public static String LiIlllLLiLi() {
        return Utils.getApp().getPackageName();
    }

    /** isAppInstalled(pkgName). */
    public static boolean iiIli(String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) return false;
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
