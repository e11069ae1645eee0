/*
 * Keeps one shared helper that builds and posts notifications through the system
 * NotificationManager. Each getInstance call rebinds it to the given context's application context
 * and that context's manager, so all callers share the same state and config. getNotification
 * builds the ongoing resident notification from the current NotificationConfig and creates its
 * silent channel first. showNotification posts any builder, creating the channel only when it is
 * missing. isBlocked checks, on Android O and later, whether notifications for the app or a
 * channel are off.
 */
package com.syvetor.basis.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.NotificationUtils;

/** Creates channels, shows and cancels the app's notifications. */
public class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();
    private Context context;
    private NotificationManager manager;
    private NotificationConfig config = new NotificationConfig();

    /**
     * Overwrites the shared context and manager on every call, so methods that use manager need at
     * least one getInstance call before them.
     */
    public static NotificationHelper getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.manager = (NotificationManager) INSTANCE.context.getSystemService(Context.NOTIFICATION_SERVICE);
        return INSTANCE;
    }

    public static NotificationHelper getInstance() {
        return getInstance(AppContext.getContext());
    }

    /** Notifications are off for the app, or the channel is silenced or below {@code minImportance} (-1: any). */
    public static boolean isBlocked(Context context, int minImportance, String channelId) {
        // A null context falls back to the app context.
        Context ctx = context != null ? context : AppContext.getContext();
        if (!NotificationUtils.isChannelEnabled(ctx, channelId)) {
            return true;
        }
        // Importance is compared only on Android O and later, with a channel id and a
        // minImportance of at least 0; a missing channel is not blocked.
        if (minImportance >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            NotificationChannel channel = getInstance(ctx).manager.getNotificationChannel(channelId);
            return channel != null && channel.getImportance() < minImportance;
        }
        return false;
    }

    public NotificationConfig getConfig() {
        return config;
    }

    public void setConfig(NotificationConfig config) {
        this.config = config;
    }

    public int getNotificationId() {
        return config.notificationId;
    }

    /** The resident notification described by {@link #getConfig()}. */
    public Notification getNotification() {
        ApplicationInfo app = context.getApplicationInfo();
        String label = String.valueOf(context.getPackageManager().getApplicationLabel(app));
        // An empty channel name or title falls back to the app label.
        NotificationChannelInfo channel = new NotificationChannelInfo(config.channelId,
                TextUtils.isEmpty(config.channelName) ? label : config.channelName);
        // Creates the channel at default importance with no sound or vibration; on O and later the
        // builder below posts to it.
        createChannel(channel, false, true);
        // The icon falls back from the config icon to the app icon, then to a system info icon,
        // whenever the earlier one is 0.
        Notification.Builder builder = newBuilder(channel)
                .setSmallIcon(config.smallIcon != 0 ? config.smallIcon : app.icon != 0 ? app.icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(TextUtils.isEmpty(config.title) ? label : config.title)
                .setContentText(config.content)
                .setOngoing(true);
        return builder.build();
    }

    /** {@code important}: heads-up importance; {@code silent}: no sound or vibration. */
    public void createChannel(NotificationChannelInfo info, boolean important, boolean silent) {
        // Below Android O there are no channels, so nothing is created; a null manager also stops
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(info.id, info.name,
                important ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
        if (silent) {
            // A null sound clears the channel's default sound.
            channel.setSound(null, null);
            channel.enableVibration(false);
        }
        manager.createNotificationChannel(channel);
    }

    public void showNotification(String tag, int id, NotificationChannelInfo channel, Notification.Builder builder,
                                 boolean autoCancel, boolean onlyAlertOnce) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a missing channel is created here, at default importance and with sound; an
            // existing channel keeps its current settings.
            if (manager.getNotificationChannel(channel.id) == null) {
                createChannel(channel, false, false);
            }
            builder.setChannelId(channel.id);
        }
        builder.setAutoCancel(autoCancel).setOnlyAlertOnce(onlyAlertOnce);
        manager.notify(tag, id, builder.build());
    }

    public void cancelNotification(String tag, int id) {
        manager.cancel(tag, id);
    }

    /**
     * The constructor that takes a channel id exists only from Android O; older versions use the
     * plain one.
     */
    private Notification.Builder newBuilder(NotificationChannelInfo channel) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel.id) : new Notification.Builder(context);
    }
}
