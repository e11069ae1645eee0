/*
 * Service statistics sent through StatEventReporter. Start and enabled put the type in the value,
 * while recordEvent puts it in the name; for example, type 2 gives yyw_service_event_2.
 */
package com.syvetor.yyw.track;

import com.syvetor.yyw.stat.StatEventReporter;

/**
 * 常驻服务统计，type 区分服务
 */
public class ServiceTracker {
    public static void recordStart(int type) {
        StatEventReporter.reportEvent("yyw_service_start", String.valueOf(type));
    }

    /** 服务的通知渠道是打开的 */
    public static void recordEnabled(int type) {
        StatEventReporter.reportEvent("yyw_service_enabled", String.valueOf(type));
    }

    public static void recordEvent(int type, String event) {
        StatEventReporter.reportEvent("yyw_service_event_" + type, event);
    }
}
