/*
 * Checks whether the app may post to a notification channel.
 */
package com.syvetor.basis.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** Notifications are on for the app and the channel (if it exists) is not silenced. */
    public static boolean isChannelEnabled(Context context, String channelId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no manager, or with the app's notifications turned off, every channel counts as
        // blocked.
        if (nm == null || !nm.areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            NotificationChannel channel = nm.getNotificationChannel(channelId);
            // On Android O and later, a channel that doesn't exist yet counts as enabled and only
            // importance NONE blocks one; below O, or with a null id, only the app switch counts.
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
