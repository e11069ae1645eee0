/*
 * Sends yyw_wallpaper_visible with the visibility as the string true or false.
 */
package com.syvetor.yyw.visibility;

import com.syvetor.yyw.stat.StatEventReporter;

/**
 * 动态壁纸可见性上报
 */
public class VisibilityReporter {
    public static void report(boolean visible) {
        StatEventReporter.reportEvent("yyw_wallpaper_visible", String.valueOf(visible));
    }
}
