/*
 * Sends business events to ComponentManager's event provider as name/value pairs. The one-argument
 * form sends an empty value. Both splash helpers use the yyw_splash event and differ only in
 * value.
 */
package com.syvetor.yyw.stat;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.model.EventPair;

/**
 * 业务事件上报
 */
public class StatEventReporter {
    public static void reportEvent(String event) {
        reportEvent(event, "");
    }

    public static void reportEvent(String event, String value) {
        ComponentManager.Companion.getInstance().getEventProvider().trackEvent(new EventPair(event, value));
    }

    /** 冷启动时从常驻通知进入，展示开屏 */
    public static void reportCustomSplash() {
        reportEvent("yyw_splash", "notification");
    }

    /** 冷启动时从悬浮通知进入，展示开屏 */
    public static void reportOverlaySplash() {
        reportEvent("yyw_splash", "overlay_notification");
    }
}
