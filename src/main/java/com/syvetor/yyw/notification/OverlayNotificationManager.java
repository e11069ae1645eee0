/*
 * Holds the id of the content shown in the overlay notification. It starts as the empty string,
 * and clear resets it to the empty string rather than null.
 */
package com.syvetor.yyw.notification;

/**
 * 悬浮通知：记着当前展示内容的 id，点击后清除
 */
public class OverlayNotificationManager {
    private static final OverlayNotificationManager INSTANCE = new OverlayNotificationManager();
    private String contentId = "";

    public static OverlayNotificationManager getInstance() {
        return INSTANCE;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void clear() {
        contentId = "";
    }
}
