/*
 * Contract for an app-maintained notification: setup, updating, refreshing, channel creation,
 * teardown and channel info.
 */
package com.syvetor.yyw.notification;

import com.syvetor.basis.notification.NotificationChannelInfo;

/**
 * 一条由应用维护的通知：创建、刷新、注销
 */
public interface NotificationLifecycle {
    void init();

    void update();

    void refresh();

    /** 创建通知渠道 */
    void createChannel();

    void unregister();

    NotificationChannelInfo getChannel();
}
