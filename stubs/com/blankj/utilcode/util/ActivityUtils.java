// Stand-in for blankj utilcode ActivityUtils: top activity and activity list from the Utils lifecycle tracker.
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

    /** Obfuscated alias of getTopActivity(). */
    public static Activity LiillLl() {
        return getTopActivity();
    }
}
