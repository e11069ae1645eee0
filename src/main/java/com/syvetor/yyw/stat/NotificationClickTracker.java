/*
 * Sends a click event whose name ends in the type number, with the content id as its value; for
 * example, type 3 gives yyw_notification_click_3.
 */
package com.syvetor.yyw.stat;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.model.EventPair;

/**
 * 通知点击统计：type 1 常驻通知，2 常驻通知的按钮，3 悬浮通知
 */
public class NotificationClickTracker {
    public static void track(int type, String contentId) {
        ComponentManager.Companion.getInstance().getEventProvider()
                .trackEvent(new EventPair("yyw_notification_click_" + type, contentId));
    }
}
