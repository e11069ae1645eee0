/*
 * Runs as a started service that puts itself in the foreground with the notification and id from
 * the NotificationHelper singleton, and asks the system to recreate it after it is killed. The
 * static startHbService starts it only when the channel in the helper's config is not reported as
 * blocked. Each start records a start event through ServiceTracker, plus enabled and event records
 * when that channel is enabled.
 */
package com.syvetor.yyw.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syvetor.basis.notification.NotificationConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.NotificationUtils;
import com.syvetor.yyw.notification.NotificationHelper;
import com.syvetor.yyw.track.ServiceTracker;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HBService extends Service {

    public static void startHbService() {
        // Both the intent and the start call use AppContext, so it must already hold a context
        // when this runs.
        if (!NotificationHelper.isBlocked(null, -1, NotificationHelper
                .getInstance().getConfig().channelId)) {
            try {
                Intent intent = new Intent(AppContext.getContext(), HBService.class);
                AppContext.getContext().startService(intent);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start is reported to the analytics helper before any other work.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

        super.onStartCommand(intent, flags, startId);
        Notification notification = NotificationHelper.getInstance().getNotification();
        int notificationId = NotificationHelper.getInstance().getNotificationId();
        ServiceTracker.recordStart(1);
        NotificationConfig hbConfig = NotificationHelper.getInstance().getConfig();
        // The start record above is written on every call, but these two records are written only
        // while the configured channel is enabled.
        if (NotificationUtils.isChannelEnabled(AppContext.getContext(), hbConfig.channelId)) {
            ServiceTracker.recordEnabled(1);
            ServiceTracker.recordEvent(1, "");
        }
        // From Android Q the overload taking FOREGROUND_SERVICE_TYPE_MANIFEST uses the foreground
        // types declared for this service in the manifest; older releases have only the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(notificationId, notification);
        }
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service exists only in started mode.
        return null;
    }
}
