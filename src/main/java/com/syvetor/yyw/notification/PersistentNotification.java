/*
 * Builds and maintains one ongoing, silent notification whose content view is a
 * YYWNotificationRemoteViews1. init runs once and sets up the builder, a tap intent that opens
 * YYWNotificationPolytechnicActivity, the remote views and the channel. update and refresh ask the
 * views to load content, then post the builder from the load callback. The builder, the views and
 * updateCount are shared mutable state. After more than MAX_REFRESH_COUNT completed updates the
 * views are replaced. unregister cancels the notification by the same tag and id.
 */
package com.syvetor.yyw.notification;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.constants.BasisConstants;
import com.syvetor.basis.notification.NotificationChannelInfo;
import com.syvetor.basis.notification.NotificationHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PersistentNotification implements NotificationLifecycle {
    private static final String lookupKey = StringCipher.decrypt(new byte[]{}, new byte[]{});
    static final String intentAction =  StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String category = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String tagName =  StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Combines the product code and class name so that show and cancel address the same
     * notification.
     */
    private static final String notificationTag = BasisConstants.PRODUCT_CODE + PersistentNotification.class.getSimpleName();
    private static final int MAX_REFRESH_COUNT = 10;
    /**
     * PRODUCT_CODE must parse as an int, or class initialization fails with a
     * NumberFormatException. The sum may overflow and wrap, which only changes the id value.
     */
    private static final int notificationId = Integer.parseInt(BasisConstants.PRODUCT_CODE) + PersistentNotification.class.getSimpleName().hashCode();
    /**
     * Counts content loads that called back since the views were last rebuilt.
     */
    private int updateCount = 0;
    private Notification.Builder builder;
    private final NotificationChannelInfo channel = new NotificationChannelInfo(StringCipher.decrypt(new byte[]{}, new byte[]{}),
            StringCipher.decrypt(new byte[]{}, new byte[]{}));
    /**
     * Makes init run once; both the constructor and every update call it.
     */
    private boolean initialized = false;
    private IYYWNotificationRemoteViews remoteViews;

    public PersistentNotification() {
        init();
    }

    /**
     * While remoteViews is null nothing loads, so nothing is posted and updateCount is unchanged.
     */
    private void requestContent(ResultCallback<String> callback) {
        if (remoteViews != null) {
            remoteViews.loadContent(callback);
        }
    }

    /**
     * Dereferences builder, so it must run only after init has created it.
     */
    private void rebuildRemoteViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        remoteViews = new YYWNotificationRemoteViews1(AppContext.getApplication());
        builder.setContent(remoteViews);
    }

    @Override
    public void update() {
        init();
        // Recreate the remote views after too many updates
        if (updateCount > MAX_REFRESH_COUNT) {
            remoteViews = null;
            updateCount = 0;
            rebuildRemoteViews();
        }
        requestContent(new ResultCallback<String>() {
            @Override
            public void accept(String content) {
                // Incremented only when a load calls back, so loads that never complete do not
                // move the rebuild threshold.
                updateCount++;
                // Re-applied on every post to keep the notification silent and ongoing, with a
                // current timestamp.
                builder.setVibrate(new long[]{0L});
                builder.setSound(null);
                builder.setOngoing(true);
                builder.setDefaults(64);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                // Posts the shared builder, so the loaded view content and the fields above appear
                // together under the fixed tag and id.
                NotificationHelper.getInstance(AppContext.getApplication())
                        .showNotification(notificationTag, notificationId, channel, builder, false, true);

            }
        });
    }

    @Override
    public NotificationChannelInfo getChannel() {
        return channel;
    }

    /**
     * The builder is assigned by init, which the constructor calls, so it is non-null for any
     * constructed instance.
     */
    public Notification buildNotification() {
        return builder.build();
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public void init() {
        if (initialized) {
            return;
        }
        // Set before the setup steps, so a later call returns early even if the setup below
        // throws.
        initialized = true;
        final Intent intent = new Intent(intentAction);
        intent.setClass(AppContext.getApplication(), YYWNotificationPolytechnicActivity.class);
        final Application application = AppContext.getApplication();
        // Analytics hooks wrap PendingIntent.getActivity with identical arguments.
        // FLAG_UPDATE_CURRENT refreshes an existing intent with request code 0, and FLAG_IMMUTABLE
        // is required on newer Android releases.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = new Notification.Builder(AppContext.getApplication())
                .setDefaults(64)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                .setVibrate(new long[] {0L})
                .setLights(0, 0, 0)
                .setSound(null)
                .setOngoing(true)
                .setContentIntent(contentIntent);
        // Must follow the builder's creation because it calls setContent and setVisibility on it.
        rebuildRemoteViews();

        // Channels exist only from API 26, so older versions post without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channel.id);
        }
        createChannel();
    }

    @Override
    public void createChannel() {
        NotificationHelper.getInstance(AppContext.getApplication()).createChannel(channel, true, true);
    }

    @Override
    public void refresh() {
        // Behaves the same as update, including the one-time init and the rebuild check.
        update();
    }

    @Override
    public void unregister() {
        // Cancels using the tag and id that showNotification used. The builder and views are kept,
        // so a later update shows the notification again.
        NotificationHelper.getInstance(AppContext.getApplication()).cancelNotification(notificationTag, notificationId);
    }
}
