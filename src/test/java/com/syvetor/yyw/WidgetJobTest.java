/*
 * Tests the desk widget flow in Robolectric. It adds a RechargeAppWidgetProvider4x1 widget and
 * follows its click into WidgetPolytechnicActivity, checks the open-app action launches the app,
 * and checks the big-wheel, red-pocket and scan shortcuts. The test object subscribes to the
 * default EventBus in setUp and unsubscribes in tearDown. It collects WidgetClickEvent and
 * PushInfoEvent into lists that background tasks may fill, and setUp also starts recording tracked
 * events for each test.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.syvetor.basis.config2.PushInfoCache;
import com.syvetor.basis.model.EventPair;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.deskcomponent.BaseAppWidgetProvider;
import com.syvetor.yyw.deskcomponent.DeskComponentManager;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;
import com.syvetor.yyw.deskcomponent.WidgetPolytechnicActivity;
import com.syvetor.yyw.event.WidgetClickEvent;
import com.syvetor.yyw.state.AppFlags;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {
    /**
     * With the default posting thread mode, EventBus calls subscribers on the poster's thread, so
     * a background task may add to this list while the test thread reads it.
     */
    private final List<WidgetClickEvent> clicks = new CopyOnWriteArrayList<>();
    private Application app;
    private List<EventPair> events;

    @Subscribe
    public void onWidgetClick(WidgetClickEvent event) {
        clicks.add(event);
    }

    private final List<PushInfoCache.PushInfoEvent> pushes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPush(PushInfoCache.PushInfoEvent event) {
        pushes.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        events = YywTestSupport.recordEvents();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared by the whole process, so without this a finished test
        // instance would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void widgetClickReachesWidgetPolytechnicActivityAndPostsItsEvent() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // No widget exists yet, so the component check starts out false.
        assertTrue(!DeskComponentManager.INSTANCE.isComponentAdded(app));
        int id = widgets.createWidget(RechargeAppWidgetProvider4x1.class, R.layout.hh_yyw_widget_recharge_4x1);
        assertTrue(DeskComponentManager.INSTANCE.isComponentAdded(app));

        // Clicking the open view in the widget's inflated layout fires its pending intent.
        // Robolectric records the result as the next started activity.
        widgets.getViewFor(id).findViewById(R.id.hh_yyw_widget_open).performClick();
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetPolytechnicActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(BaseAppWidgetProvider.ACTION_CLICK, click.getAction());

        // Robolectric only records started activities, so the captured intent is replayed here to
        // actually run WidgetPolytechnicActivity.
        Robolectric.buildActivity(WidgetPolytechnicActivity.class, click).setup();
        // the click's EventBus event, then its WidgetStats record (same background task)
        YywTestSupport.waitFor(() -> clicks.size() == 1
                && events.stream().anyMatch(e -> "yyw_widget_enabled".equals(e.event) && "true".equals(e.value)));
        // Checked after the wait, once the background task behind the click has run.
        assertTrue(AppFlags.widgetClicked);
    }

    @Test
    public void openAppActionChecksAdsRecordsTheClickAndOpensTheApp() {
        // the open-app action is a hidden string: the page is started with what the code's decoder gives
        Intent open = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).setClass(app, WidgetPolytechnicActivity.class);
        // launchAppByClickWidget is static, so it is reset first; the true asserted below then
        // comes from this launch.
        WidgetPolytechnicActivity.launchAppByClickWidget = false;
        Robolectric.buildActivity(WidgetPolytechnicActivity.class, open).setup();
        YywTestSupport.waitFor(() -> YywTestSupport.hasEvent(events, "yyw_widget_click"));
        assertTrue(WidgetPolytechnicActivity.launchAppByClickWidget);
        // the widget provider does not take the action: the app is opened (cold start, only the trampoline ran)
        YywTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started activity must be the package's launch activity, as the package manager
        // resolves it.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void bigWheelAndRedPocketGoThroughPushCacheAndScanNeedsItsApp() throws Exception {
        WidgetPolytechnicActivity.goToBigWheel();
        // takePushInfo returns what goToBigWheel stored. If that is not a JSON object, the
        // JSONObject constructor throws and the test fails.
        new JSONObject(PushInfoCache.getInstance().takePushInfo());
        WidgetPolytechnicActivity.goToGetRedPocket();
        new JSONObject(PushInfoCache.getInstance().takePushInfo());
        // Each of the two shortcuts posts exactly one PushInfoEvent.
        assertEquals(2, pushes.size());

        // The count before the call is the baseline, so only the toast added by goToScanPage is
        // measured.
        int toasts = ShadowToast.shownToastCount();
        WidgetPolytechnicActivity.goToScanPage(app);
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // In this environment the scan shortcut shows one toast and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
