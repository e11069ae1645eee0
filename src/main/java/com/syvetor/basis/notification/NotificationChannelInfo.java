package com.syvetor.basis.notification;

/** A notification channel: id and user-visible name. */
public class NotificationChannelInfo {
    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
