/*
 * Finds the name of the running process by matching Process.myPid() against ActivityManager's
 * running app processes; a null context falls back to AppContext's.
 */
package com.syvetor.basis.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the service or its list is missing or no pid matches; gives the
        // application's manifest process name instead.
        return context.getApplicationInfo().processName;
    }
}
