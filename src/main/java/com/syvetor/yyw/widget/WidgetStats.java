/*
 * Reports widget enablement as yyw_widget_enabled with true or false, and each click as
 * yyw_widget_click with an empty value.
 */
package com.syvetor.yyw.widget;

import com.syvetor.yyw.stat.StatEventReporter;

/**
 * 桌面小组件统计
 */
public class WidgetStats {
    public static void setEnabled(boolean enabled) {
        StatEventReporter.reportEvent("yyw_widget_enabled", String.valueOf(enabled));
    }

    public static void recordClick() {
        StatEventReporter.reportEvent("yyw_widget_click");
    }
}
