/*
 * Tests of the persistent notification and of the foreground heartbeat service. setUp keeps three
 * things the tests use: the app, a shadow of the notification manager that counts what was posted,
 * and an event list from YywTestSupport.recordEvents that later tests scan for tracked events. One
 * test follows the notification through post, refresh and cancel. One starts HBService and checks
 * that it runs in the foreground with the helper's notification id. One follows the tap intent
 * through the notification activity to the app's launcher page.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.constants.BasisConstants;
import com.syvetor.basis.model.EventPair;
import com.syvetor.yyw.notification.NotificationHelper;
import com.syvetor.yyw.notification.PersistentNotification;
import com.syvetor.yyw.notification.YYWNotificationPolytechnicActivity;
import com.syvetor.yyw.service.HBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private Application app;
    private ShadowNotificationManager notifications;
    private List<EventPair> events;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is a shadow over the real manager, so size() and getNotification read back exactly
        // what the code under test posted.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        events = YywTestSupport.recordEvents();
    }

    @Test
    public void persistentNotificationIsPostedUpdatedAndCancelled() {
        PersistentNotification notification = new PersistentNotification();
        // Notifications are looked up by tag and id together; the tag is the product code followed
        // by the class name.
        String tag = BasisConstants.PRODUCT_CODE + "PersistentNotification";
        notification.update();
        assertEquals(1, notifications.size());
        Notification first = notifications.getNotification(tag, notification.getNotificationId());
        // The ongoing flag marks a notification the user cannot swipe away.
        assertTrue((first.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(first.contentView);

        notification.refresh();
        // refresh reposts under the same tag and id, so the count stays at 1 rather than growing,
        // and its timestamp must not go back.
        assertEquals(1, notifications.size());
        assertTrue(notifications.getNotification(tag, notification.getNotificationId()).when >= first.when);

        notification.unregister();
        // unregister cancels it, leaving no notifications posted.
        assertEquals(0, notifications.size());
    }

    @Test
    public void hbServiceRunsInForegroundWithThePersistentNotification() {
        // Services started earlier are cleared, so getNextStartedService returns the one
        // startHbService sends.
        shadowOf(app).clearStartedServices();
        HBService.startHbService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HBService.class.getName(), started.getComponent().getClassName());

        // The service is built from the captured intent, then runs onCreate and onStartCommand
        // with flags 0 and start id 1.
        HBService service = Robolectric.buildService(HBService.class, started).create().startCommand(0, 1).get();
        assertEquals(NotificationHelper.getInstance().getNotificationId(), shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification().contentIntent);
        assertTrue(YywTestSupport.hasEvent(events, "yyw_service_start"));
    }

    @Test
    public void tapOnTheNotificationOpensTheApp() throws Exception {
        PersistentNotification notification = new PersistentNotification();
        // This reads the intent stored inside the notification's PendingIntent without sending it.
        Intent tap = shadowOf(notification.buildNotification().contentIntent).getSavedIntent();
        assertEquals(YYWNotificationPolytechnicActivity.class.getName(), tap.getComponent().getClassName());

        Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, tap).setup();
        // the click is tracked first, the app is opened after the splash step
        YywTestSupport.waitFor(() -> YywTestSupport.hasEvent(events, "yyw_notification_click_1")
                && shadowOf(app).peekNextStartedActivity() != null);
        // The activity started at the end must be the app's own launcher component, as the package
        // manager reports it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opened.getComponent());
    }
}
