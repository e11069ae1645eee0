/*
 * Starts the SDK under Robolectric and checks what the start sets up. It covers AppLog configured
 * with the ocean app id, AppLog's device id reused as session key, account info answered at once
 * or cancelled, the activity page state passed to a ViewState, the foreground service, and the
 * device facts event sent to AppLog. Tests that start the SDK build their own GZSyhManager, while
 * the rest use the shared singleton.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.bytedance.applog.AppLog;
import com.syvetor.basis.componentprovider.syh.bean.AccountInfo;
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams;
import com.syvetor.basis.componentprovider.syh.bean.SyhResult;
import com.syvetor.basis.componentprovider.syh.callback.BeanCallback;
import com.syvetor.basis.componentprovider.syh.callback.ViewState;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.gzsyhsdk.common.DeviceInfo;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.service.GZSyhService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    /**
     * The Robolectric application, used as context throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLogDeviceIdBecomesTheSessionKeyAndTheAccount() {
        // The app id set here is what AppLog reports as aid after initSdk.
        AppConfigManager.getInstance().setOceanAppId("10001");
        GZSyhManager sdk = new GZSyhManager();
        sdk.initSdk(app, new SyhInitParams());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10001", AppLog.getInitConfig().getAid());
        assertFalse(AppLog.getDid().isEmpty());
        assertEquals(AppLog.getDid(), sdk.getSessionKey());

        SyhResult[] result = {null};
        // result is read with no idling, so the callback fires before requestAccountInfo returns.
        sdk.requestAccountInfo(app, new BeanCallback() {
            @Override public void onResult(SyhResult r) { result[0] = r; }
            @Override public void onCancel() { }
        });
        // the user id is the stored one; its store key is a hidden string that other values share
        assertFalse(((AccountInfo) result[0]).getUserId().isEmpty());
        assertTrue(sdk.isAccountReady());
    }

    @Test
    public void accountRequestFailsWithoutAppLog() {
        boolean[] cancelled = {false};
        // On the shared instance, which this test never starts, the request is cancelled before
        // returning.
        GZSyhManager.Companion.getInstance().requestAccountInfo(app, new BeanCallback() {
            @Override public void onResult(SyhResult r) { }
            @Override public void onCancel() { cancelled[0] = true; }
        });
        assertTrue(cancelled[0]);
    }

    @Test
    public void activityPageStateReachesTheViewState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] state = {-1};
        ViewState viewState = new ViewState() {
            @Override public void setState(int s) { state[0] = s; }
            @Override public void reset() { state[0] = -2; }
        };
        // Before openActivityPage the state is hidden, and after it the state is shown.
        GZSyhManager.Companion.getInstance().checkActivityState(activity, viewState);
        assertEquals(ViewState.STATE_HIDDEN, state[0]);
        GZSyhManager.Companion.getInstance().openActivityPage(activity);
        GZSyhManager.Companion.getInstance().checkActivityState(activity, viewState);
        assertEquals(ViewState.STATE_SHOWN, state[0]);
    }

    @Test
    public void startServiceStartsTheForegroundService() {
        GZSyhManager.Companion.getInstance().startService(app);
        // Other services may be started as well, so the loop skips ahead to the GZSyhService
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        while (!GZSyhService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(GZSyhService.class.getName(), started.getComponent().getClassName());
        // Creating the service and running startCommand makes it post its foreground notification.
        GZSyhService service = Robolectric.buildService(GZSyhService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void deviceFactsAreReportedToAppLogAtStart() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "", 1); // dev mode and adb on: the first facts are true
        // Cleared so the search below sees only events from this start.
        AppLog.getEvents().clear();
        new GZSyhManager().initSdk(app, new SyhInitParams());
        JSONObject facts = null;
        // Polls up to 100 × 20 ms for the facts event, as it may arrive after initSdk returns.
        for (int i = 0; i < 100 && facts == null; i++) {
            Thread.sleep(20);
            facts = AppLog.getEvents().stream().filter(e -> e.second != null && e.second.has("")).map(e -> e.second).findFirst().orElse(null);
        }
        // every fact's key is a hidden string (""): each fact overwrites the one before, the last (audio recording) stays
        assertEquals(1, facts.length());
        assertEquals(DeviceInfo.isAudioRecording(app), facts.getBoolean(""));
        assertFalse(facts.getBoolean(""));
    }
}
