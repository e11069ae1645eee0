package com.syvetor.basis.notification;

/** The app's resident notification (the one a foreground service shows). */
public class NotificationConfig {
    public String channelId = "basis_resident";
    public String channelName = "";
    public int notificationId = 0x5EED;
    public String title = "";
    public String content = "";
    public int smallIcon;
}
