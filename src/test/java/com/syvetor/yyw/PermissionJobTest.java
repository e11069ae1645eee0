/*
 * Tests of two permission pages. The overlay page opens the system settings for a result and, on
 * return, reports granted or denied from the current overlay state. The wallpaper page opens the
 * live wallpaper chooser set to Live1WallpaperService and reports its callbacks once the wallpaper
 * is set. The answers list collects callback names in call order, so one test can check two
 * requests one after the other. The overlay tests also check that the page finishes when the
 * settings result comes back, including when its static callback is null.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.app.WallpaperManager;
import android.content.ComponentName;

import com.syvetor.yyw.permission.CanDrawOverlaysPermissionActivity;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;
import com.syvetor.yyw.wallpager.Live1WallpaperService;
import com.syvetor.yyw.wallpager.WallpaperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionJobTest {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Runs one full overlay request: checkPermission starts the page, the page is built from that
     * intent, the page opens settings for a result, and a cancelled result is fed back. userAllows
     * sets what the overlay check will see on return.
     */
    private void requestOverlay(boolean userAllows) {
        Application app = RuntimeEnvironment.getApplication();
        CanDrawOverlaysPermissionActivity.checkPermission(new CanDrawOverlaysPermissionActivity.PermissionResultCallback() {
            @Override
            public void onPermissionGranted() {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                answers.add("denied");
            }
        });
        Intent page = shadowOf(app).getNextStartedActivity();
        CanDrawOverlaysPermissionActivity activity =
                Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class, page).setup().get();
        // This is the page's request to the settings screen; its intent is passed back to
        // receiveResult to match the request.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This is set before the result arrives, so the page's check on return sees the user's
        // choice.
        ShadowSettings.setCanDrawOverlays(userAllows);
        // The result code is RESULT_CANCELED even when the user allowed it: the expected answer
        // follows the overlay state, not the code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayPermissionAnswersWhatTheUserChose() {
        requestOverlay(true);
        requestOverlay(false);
        // The first call, with true, must answer granted and the second, with false, denied, in
        // that order.
        assertEquals(List.of("granted", "denied"), answers);
    }

    @Test
    public void overlayPageRestoredAfterProcessDeathFinishesOnTheSettingsResult() {
        // the process was killed in the settings screen: the page comes back without its static callback
        ReflectionHelpers.setStaticField(CanDrawOverlaysPermissionActivity.class, "permissionCallback", null);
        // A bare intent builds the page directly, without going through checkPermission.
        CanDrawOverlaysPermissionActivity activity = Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CanDrawOverlaysPermissionActivity.class)).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperCheckOpensTheChooserForLive1AndAnswersGrantedOnceItIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperHelper.Companion.getInstance().start();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WallPagerCheckPermissionActivity.class.getName(), page.getComponent().getClassName());
        // The callback is set after start() has sent the page intent and before the page is built
        // from it.
        WallPagerCheckPermissionActivity.checkPermission(false, new WallPagerCheckPermissionActivity.WallpaperPermissionCallback() {
            public void onPermissionGranted() { answers.add("granted"); }
            public void onStartFailed() { answers.add("startFailed"); }
            public void onFlowFinished() { answers.add("flowFinished"); }
            public void onWallpaperResult() { answers.add("result"); }
            public void onResumed() { }
            public void onPermissionDenied() { answers.add("denied"); }
        });
        WallPagerCheckPermissionActivity activity =
                Robolectric.buildActivity(WallPagerCheckPermissionActivity.class, page).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        ComponentName live1 = new ComponentName(app, Live1WallpaperService.class);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser comes already pointed at this app's Live1 service through the live wallpaper
        // component extra.
        assertEquals(live1, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Without this grant, setWallpaperComponent on the next line could not install Live1 in
        // the test environment.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(live1);
        // RESULT_OK arrives with Live1 already set; the callbacks are expected in the order flow
        // finished, result, then granted.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(List.of("flowFinished", "result", "granted"), answers);
        assertTrue(WallpaperHelper.Companion.isWallpaperSet(app));
    }
}
