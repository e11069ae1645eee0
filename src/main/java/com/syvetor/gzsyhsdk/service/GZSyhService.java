/*
 * Foreground service whose only work is posting a minimal notification titled with the app label;
 * it cannot be bound.
 */
package com.syvetor.gzsyhsdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * SDK 的前台服务：保持进程存活，通知栏显示应用名
 */
public class GZSyhService extends Service {
    private static final String CHANNEL_ID = "gzsyh_keep_alive";
    private static final int NOTIFICATION_ID = 7301;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        Notification.Builder builder;
        // From Android 8 on, a notification needs a channel; creating one that already exists only
        // updates it, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Falls back to a system sync icon when the app has no icon, since a foreground
        // notification needs a small icon.
        startForeground(NOTIFICATION_ID, builder.setSmallIcon(getApplicationInfo().icon != 0
                ? getApplicationInfo().icon : android.R.drawable.stat_notify_sync).setContentTitle(label).build());
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
