// Stand-in for blankj utilcode ActivityUtils: top activity, activity list and finishing by class from the Utils lifecycle tracker.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static List<Activity> getActivityList() {
        return Utils.getActivityList();
    }

    /** The resumed/last created live activity, or null. */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.getActivityList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Finishes every live activity of that class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity a : Utils.getActivityList()) {
            if (a.getClass().equals(clz)) a.finish();
        }
    }
}
