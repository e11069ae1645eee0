/*
 * Singleton wrapper for the persistent notification. It holds one PersistentNotification and a
 * NotificationConfig whose channel id is copied from that notification's channel at construction.
 * It hands out the built notification and its id, and forwards the blocked check to the basis
 * helper of the same name.
 */
package com.syvetor.yyw.notification;

import android.app.Notification;
import android.content.Context;

import com.syvetor.basis.notification.NotificationConfig;

/**
 * yyw 的常驻通知（HBService 前台服务用的那条），发送与渠道由 basis 的 NotificationHelper 完成
 */
public class NotificationHelper {
    private static volatile NotificationHelper instance;
    private final PersistentNotification persistentNotification = new PersistentNotification();
    private final NotificationConfig config = new NotificationConfig();

    private NotificationHelper() {
        config.channelId = persistentNotification.getChannel().id;
    }

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * several threads call this together.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /** 用户关掉了应用的通知或这个渠道（同 basis 的 NotificationHelper） */
    public static boolean isBlocked(Context context, int minImportance, String channelId) {
        return com.syvetor.basis.notification.NotificationHelper.isBlocked(context, minImportance, channelId);
    }

    public NotificationConfig getConfig() {
        return config;
    }

    public Notification getNotification() {
        return persistentNotification.buildNotification();
    }

    public int getNotificationId() {
        return persistentNotification.getNotificationId();
    }
}
