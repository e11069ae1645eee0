/*
 * Runs app start and MainActivity under Robolectric and checks what they set going. These are the
 * version code in the API params, a started HBService, and a ScreenStatusReceiver registered only
 * while MainActivity lives. Usage time must count while MainActivity is in front, and eCPM reports
 * must be appended to the history. Attribution data from AppLog must set the user's attribution
 * channel. The usage test measures growth from a value read first, not from zero.
 */
package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.alink.IALinkListener;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ConfigProvider;
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams;
import com.syvetor.basis.componentprovider.user.UserProvider;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.usage.UsageTimer;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.MainActivity;
import com.syvetor.yyw.service.HBService;
import com.syvetor.yyw.utils.ScreenStatusReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/** The parts the app's start and main screen set going. */
@RunWith(RobolectricTestRunner.class)
public class AppWiringTest {
    /**
     * Each test instance reads the Application that Robolectric built for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartHandsTheBuildFactsToTheApiParams() throws Exception {
        // Compares the build-time constant with what app start placed in the common API
        // parameters.
        assertEquals(AppConstants.appVersionCode, ApiClient.getCommonParams(app).getInt("versionCode"));
    }

    @Test
    public void appStartStartsTheHbService() {
        boolean started = false;
        // Drains every service start the shadow recorded; the flag is OR-ed, so a match anywhere
        // in the queue counts, whatever the order.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started |= HBService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);
    }

    /**
     * Matches on the enclosing class, since the registered receiver is a nested class of
     * ScreenStatusReceiver rather than that class itself.
     */
    private static boolean screenReceiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver().getClass().getEnclosingClass() == ScreenStatusReceiver.class) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainScreenRegistersTheScreenReceiverUntilDestroyed() {
        // Checked before the activity is built, so the registration is shown to come from
        // MainActivity and not from app start.
        assertFalse(screenReceiverRegistered());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(screenReceiverRegistered());
        main.destroy();
        // After destroy the receiver must no longer be in the shadow's registered list.
        assertFalse(screenReceiverRegistered());
    }

    @Test
    public void mainScreenInFrontCountsUsageTime() {
        // Read before the activity starts, since the total may already hold time.
        long before = UsageTimer.getInstance().getTotalTime();
        Robolectric.buildActivity(MainActivity.class).setup();
        // idleFor moves the main looper's clock ahead by five seconds and runs what falls due, so
        // 5000 ms pass without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the running session counts (stopping it would store a total that other tests' runs share)
        assertTrue(UsageTimer.getInstance().getTotalTime() >= before + 5000);
    }

    @Test
    public void reportedEcpmsGoIntoTheHistory() {
        // Two reports, 30 then 45: the history must begin with the first and end with the last,
        // and videoTimes must count both calls.
        AppSettings.getInstance().setReportedEcpm("30");
        ComponentManager.Companion.getInstance().getEcpmProvider().onEcpmLoadFinished(true, true);
        AppSettings.getInstance().setReportedEcpm("45");
        ComponentManager.Companion.getInstance().getEcpmProvider().onEcpmLoadFinished(true, true);
        String history = ConfigProvider.getEcpmStats().ecpmHistory;
        assertTrue(history, history.startsWith("30") && history.endsWith("45"));
        assertEquals(2, ConfigProvider.getEcpmStats().videoTimes);
    }

    @Test
    public void attributionDataSetsTheAttributionChannel() throws Exception {
        // The ocean app id is set before initSdk runs; AppLog's static aLinkListener is then read
        // by reflection so the test can call the listener directly.
        AppConfigManager.getInstance().setOceanAppId("10001");
        new GZSyhManager().initSdk(app, new SyhInitParams());
        Field field = AppLog.class.getDeclaredField("aLinkListener");
        field.setAccessible(true);
        ((IALinkListener) field.get(null)).onAttributionData(
                Collections.singletonMap(UserProvider.KEY_ATTRIBUTION_CHANNEL, "kuaishou"), null);
        // The channel sent in the attribution map must come back from the user provider.
        assertEquals("kuaishou", ComponentManager.Companion.getInstance().getUserProvider().getAttributionChannel());
    }
}
