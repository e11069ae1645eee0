/*
 * Answers build-wide questions from the config, the stored settings and the package flags. Review
 * mode, test server and restricted mode read AppSettings switches, all off by default.
 */
package com.syvetor.basis.utils;

import android.content.pm.ApplicationInfo;

import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.config.BasisConfig;

/** Facts about this build: debug, review mode, test server, restricted, product id. */
public final class AppInfo {
    private AppInfo() {
    }

    public static boolean isDebug() {
        BasisConfig config = AppConfig.get();
        // A debug build type in the config wins; otherwise a debuggable package also counts as
        // debug.
        if (config != null && "debug".equalsIgnoreCase(config.getBuildType())) {
            return true;
        }
        // Needs AppContext to return a context.
        ApplicationInfo info = AppContext.getContext().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReviewMode() {
        return AppSettings.getInstance().getBoolean(AppSettings.KEY_REVIEW_MODE, false);
    }

    public static boolean isTestServer() {
        return AppSettings.getInstance().getBoolean(AppSettings.KEY_TEST_SERVER, false);
    }

    public static boolean isRestricted() {
        return AppSettings.getInstance().getBoolean(AppSettings.KEY_RESTRICTED, false);
    }

    public static String getAppId() {
        return AppConfig.APP_ID;
    }
}
