// Stand-in for blankj utilcode AppUtils: own package name and app info, whether an app is installed.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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

    /** This app's information, or null when the package manager does not know it. */
    public static AppInfo getAppInfo() {
        PackageManager pm = Utils.getApp().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getAppPackageName(), 0);
            ApplicationInfo ai = pi.applicationInfo;
            if (ai == null) return null;
            return new AppInfo(pi.packageName, String.valueOf(ai.loadLabel(pm)), ai.sourceDir, pi.versionName,
                    (int) pi.getLongVersionCode(), (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The application's information. */
    public static class AppInfo {

        private final String packageName;
        private final String name;
        private final String packagePath;
        private final String versionName;
        private final int versionCode;
        private final boolean isSystem;

        public AppInfo(String packageName, String name, String packagePath, String versionName, int versionCode, boolean isSystem) {
            this.packageName = packageName;
            this.name = name;
            this.packagePath = packagePath;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.isSystem = isSystem;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isSystem() {
            return isSystem;
        }

        @Override
        public String toString() {
            return "{\n    pkg name: " + packageName
                    + "\n    app name: " + name
                    + "\n    app path: " + packagePath
                    + "\n    app v name: " + versionName
                    + "\n    app v code: " + versionCode
                    + "\n    is system: " + isSystem
                    + "\n}";
        }
    }
}
