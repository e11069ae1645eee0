/*
 * Starts another installed app through its launcher intent; launch and launchApp behave the same.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/** Opens an app by its package name. */
public final class LaunchUtils {
    private LaunchUtils() {
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // With no launcher intent for the package, it returns false and starts nothing.
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean launch(Context context, String packageName) {
        return launchApp(context, packageName);
    }
}
