/*
 * Checks SDK state that outlives a single call, on Robolectric's application. It covers ids cached
 * by one GZSyhManager and read by a new one, and visibility callbacks driven by a page's
 * lifecycle. It also covers starting and stopping GZSyhService through the keep-alive flag, secure
 * settings, id generation, server-day boundaries, number formatting, the OAID fetch and event
 * properties handed to AppLog. Most tests go through GZSyhManager's companion instance or static
 * helpers, so a value written in one step reaches the next through shared storage rather than
 * through a variable.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams;
import com.syvetor.basis.componentprovider.syh.callback.VisibilityListener;
import com.syvetor.gzsyhsdk.analytics.EventReporter;
import com.syvetor.gzsyhsdk.common.DeviceInfo;
import com.syvetor.gzsyhsdk.common.IdGenerator;
import com.syvetor.gzsyhsdk.common.NumberUtils;
import com.syvetor.gzsyhsdk.common.ServerTime;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.oaid.OaidHelper;
import com.syvetor.gzsyhsdk.service.GZSyhService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idsWrittenByOneInstanceAreReadByTheNext() {
        // The setter runs on a throwaway instance, so the read on next only succeeds if the id
        // reaches storage that a second instance can see.
        new GZSyhManager().setSessionId("session-1");
        GZSyhManager next = new GZSyhManager();
        assertEquals("session-1", next.getCachedSessionId());
        // the store keys are hidden strings (""): session id, user id and did share one slot, the last write wins
        assertEquals("session-1", next.getCachedUserId());
        // AppLog is initialised before fetchDid so there is a did to copy; the last assertion
        // shows the did overwrote the session id in the shared slot.
        AppLog.init(app, new InitConfig("1", "test"));
        new GZSyhManager().fetchDid();
        assertEquals(AppLog.getDid(), new GZSyhManager().getCachedUserId());
    }

    @Test
    public void observerHearsTheAppComeToTheFrontAndLeave() {
        new GZSyhManager().preInit(app, new SyhInitParams()); // a fresh instance tracks this test's app
        List<String> events = new ArrayList<>();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class);
        // observeState is called before setup so the listener sees the page's first start; setup
        // runs create, start and resume, then pause and stop send the app to the back.
        GZSyhManager.Companion.getInstance().observeState(page.get(), new VisibilityListener() {
            @Override public void onShow() { events.add("start"); }
            @Override public void onVisibilityChanged(boolean isShow) { events.add(isShow ? "front" : "back"); }
        });
        page.setup();
        page.pause().stop();
        // Duplicates are collapsed through an insertion-ordered set, so only which events came and
        // their first order are checked, not how often each fired.
        assertEquals(List.of("start", "front", "back"), new ArrayList<>(new LinkedHashSet<>(events)));
    }

    @Test
    public void keepAliveDecidesWhetherAnAttachedPageStartsTheService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GZSyhManager sdk = GZSyhManager.Companion.getInstance();
        while (shadowOf(app).getNextStartedService() != null || shadowOf(app).getNextStoppedService() != null) ;
        // The loop above drains service starts and stops left over from setup, so the reads below
        // see only what the keep-alive calls do; turning keep-alive off stops the service.
        sdk.setKeepAlive(app, false);
        assertEquals(GZSyhService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // With keep-alive off, attaching a page starts nothing.
        sdk.attachKeepAlive(activity);
        assertNull(shadowOf(app).getNextStartedService());
        // Turning keep-alive on starts the service at once, and attaching the page afterwards
        // starts it again.
        sdk.setKeepAlive(app, true);
        assertEquals(GZSyhService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        sdk.attachKeepAlive(activity);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GZSyhService.class.getName(), started.getComponent().getClassName());
        // Turns keep-alive off again before the test ends.
        sdk.setKeepAlive(app, false);
    }

    @Test
    public void devModeAndAdbFollowTheSecureSetting() {
        // both settings' names are hidden strings (""), so one secure setting drives both
        Settings.Secure.putInt(app.getContentResolver(), "", 1);
        assertTrue(DeviceInfo.isDevModeEnabled(app) && DeviceInfo.isAdbEnabled(app));
        Settings.Secure.putInt(app.getContentResolver(), "", 0);
        assertFalse(DeviceInfo.isDevModeEnabled(app) || DeviceInfo.isAdbEnabled(app));
    }

    @Test
    public void idsAreFreshEachTime() {
        int random = IdGenerator.generateRandomInt();
        // The random int always has nine digits, 100000000 to 999999999 inclusive.
        assertTrue(random >= 100000000 && random <= 999999999);
        String id = IdGenerator.generateUniqueId();
        // The id is 32 lowercase hex characters, and two calls in a row must give different ids.
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertNotEquals(id, IdGenerator.generateUniqueId());
    }

    @Test
    public void serverDayTurnsAtMidnightUtcPlusEight() {
        // base is 00:00 UTC on day 20000 after the epoch. 16:00 UTC is midnight at UTC+8, so
        // base+16h and the next day's 15:00 UTC (23:00 at UTC+8) fall in one server day. By the
        // same rule, 15:00 and 16:00 UTC on one UTC date fall on two.
        long hour = 3600_000L;
        long day = 24 * hour;
        long base = 20000 * day;
        assertTrue(ServerTime.isSameDay(base + 16 * hour, base + day + 15 * hour));
        assertFalse(ServerTime.isSameDay(base + 15 * hour, base + 16 * hour));
    }

    @Test
    public void numbersRoundHalfUpAndCountsShrinkToTenThousands() {
        // 2.345 rounds half up to 2.35, and 1/3 at scale 2 gives 0.33. addDouble returns exactly
        // 0.3, which plain double addition of 0.1 and 0.2 does not.
        assertEquals("2.35", NumberUtils.roundToScale("2.345", 2));
        assertEquals("0.33", NumberUtils.divideScaled("1", "3", 2));
        assertEquals(0.3, NumberUtils.addDouble(0.1, 0.2), 0);
        // 999 stays as it is. 12345 is 1.2345 ten-thousands and shows as 1.2; 25500 is 2.55 and
        // rounds half up to 2.6.
        assertEquals("999", NumberUtils.formatCompactCount(999));
        assertEquals("1.2", NumberUtils.formatCompactCount(12_345)); // the unit suffix is a hidden string
        assertEquals("2.6", NumberUtils.formatCompactCount(25_500));
        // A range holding one value can only return that value.
        assertEquals(7, NumberUtils.randomIntInRange(7, 7));
        try {
            // A negative scale must throw IllegalArgumentException; reaching the next line fails
            // the test.
            NumberUtils.roundDouble(1.5, -1);
            throw new AssertionError("negative scale accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void oaidFetchAnswersOnceItIsKnown() throws Exception {
        // The callback counts the latch down, and waiting up to five seconds lets it arrive either
        // at once or later from another thread.
        CountDownLatch done = new CountDownLatch(1);
        OaidHelper helper = OaidHelper.getInstance(app);
        helper.fetch(app, done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("", helper.getOaid()); // no OAID service in this build
    }

    @Test
    public void sharedPropertiesGoWithEventsHandedToAppLog() throws Exception {
        // The property is set on the basis-level reporter while the event goes through the
        // analytics one, so the test shows shared properties carry across from one to the other.
        com.syvetor.basis.utils.EventReporter.updateProperties(new JSONObject().put("channel", "store-9"), false);
        EventReporter.report("ad_show", new JSONObject().put("pos", "p1"));
        // The last ad_show event AppLog recorded must carry the event's own parameter.
        assertEquals("p1", AppLog.getEvents().stream().filter(e -> "ad_show".equals(e.first))
                .reduce((a, b) -> b).get().second.getString("pos"));
        // The basis reporter logs an event under its TAG as the name, a space, then the JSON; the
        // last such line is parsed to check that the channel property was merged with the event's
        // parameter.
        String tracked = ShadowLog.getLogsForTag(com.syvetor.basis.utils.EventReporter.TAG).stream()
                .filter(l -> l.msg.startsWith("ad_show ")).reduce((a, b) -> b).get().msg;
        JSONObject sent = new JSONObject(tracked.substring("ad_show ".length()));
        assertEquals("store-9", sent.getString("channel"));
        assertEquals("p1", sent.getString("pos"));
    }
}
