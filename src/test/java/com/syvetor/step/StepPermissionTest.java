/*
 * Drives the permission pages. Each check method starts its activity; the test idles the main
 * looper to run that start, builds the page from the started intent, then checks which callbacks
 * fired and that the page finished. Callbacks append to one events list so their order can be
 * asserted. The wallpaper page runs under a small WallpaperManager shadow, whose active wallpaper
 * the test sets between opening the chooser and delivering its result.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.app.WallpaperInfo;
import android.service.wallpaper.WallpaperService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.callback.LifecycleCallback;
import com.syvetor.basis.utils.PrefsFactory;
import com.syvetor.step.permission.BodySensorsCheckPermissionActivity;
import com.syvetor.step.permission.LocationPermissionActivity;
import com.syvetor.step.permission.MustCheckPermissionActivity;
import com.syvetor.step.permission.WallPagerReviewCheckPermissionActivity;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.vipgift.VipGiftCipher;
import com.syvetor.wallpager.ReviewLiveWallpaperService;
import com.syvetor.wifi.permission.WiFiCheckPermissionActivity;
import com.syvetor.yyw.activity.YYWTransparentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StepPermissionTest {
    private Application app;
    /**
     * Callbacks from every page append here in call order; JUnit makes a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the posted start and the page it starts; returns the page. */
    private <T extends Activity> T openStartedPage(Class<T> page) {
        // The page is started through a post to the main looper, which must run before the started
        // intent can be read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so a page that decides at once has finished by the
        // time it returns.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private MustCheckPermissionActivity.PermissionCallback mustCheckCallback() {
        return new MustCheckPermissionActivity.PermissionCallback() {
            public void onCheckStart() { events.add("checkStart"); }
            public void onGranted() { events.add("granted"); }
            public void onDenied() { events.add("denied"); }
        };
    }

    private void deniedHoursAgo(long hours) {
        // Stores a denial time the given number of hours before now, under the decrypted
        // preference key the must-check page reads.
        PrefsFactory.get(app).putLong(VipGiftCipher.decrypt(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)).apply();
    }

    @Test
    public void requestPermissionsStopsThenStartsThroughMustCheckPage() {
        // stop is reported at once, before any page opens. start comes only after the must-check
        // page has run, and that page then finishes.
        new StepMainBusinessService().requestPermissions(new LifecycleCallback() {
            public void onStart() { events.add("start"); }
            public void onStop() { events.add("stop"); }
            public void onClose() { events.add("close"); }
            public void onPause() { events.add("pause"); }
        });
        assertEquals(List.of("stop"), events);
        Activity page = openStartedPage(MustCheckPermissionActivity.class);
        assertEquals(List.of("stop", "start"), events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void mustCheckDeniesWithoutAskingWithin24HoursOfADenial() {
        // 23 hours after a denial is inside the 24-hour window, so the page reports denied without
        // asking and finishes. At 25 hours the window has passed, the request goes through, and
        // here it is granted.
        deniedHoursAgo(23);
        MustCheckPermissionActivity.checkPermission(mustCheckCallback());
        assertTrue(openStartedPage(MustCheckPermissionActivity.class).isFinishing());
        assertEquals(List.of("checkStart", "denied"), events);

        events.clear();
        deniedHoursAgo(25);
        MustCheckPermissionActivity.checkPermission(mustCheckCallback());
        openStartedPage(MustCheckPermissionActivity.class);
        assertEquals(List.of("checkStart", "granted"), events);
    }

    @Test
    public void locationBodySensorsAndWifiPagesGrantTheirPermissionSets() {
        // Only the location page is opened here; the body-sensor and Wi-Fi callbacks fire without
        // their pages being built, and all three arrive in request order.
        LocationPermissionActivity.checkPermission(false, new LocationPermissionActivity.LocationPermissionCallback() {
            public void onGranted() { events.add("location granted"); }
            public void onDenied() { events.add("location denied"); }
        });
        assertTrue(openStartedPage(LocationPermissionActivity.class).isFinishing());
        BodySensorsCheckPermissionActivity.requestBodySensorsPermission(new BodySensorsCheckPermissionActivity.PermissionCallback() {
            public void onGranted() { events.add("sensors granted"); }
            public void onDenied() { events.add("sensors denied"); }
        });
        WiFiCheckPermissionActivity.requestLocationPermission(new WiFiCheckPermissionActivity.PermissionCallback() {
            public void onAllowed() { events.add("wifi allowed"); }
            public void onRejected() { events.add("wifi rejected"); }
        });
        assertEquals(List.of("location granted", "sensors granted", "wifi allowed"), events);
    }

    /**
     * Opens the wallpaper page and checks it asked to set this app's review service as the live
     * wallpaper. It then runs beforeResult to change what is active and returns RESULT_OK. The
     * same result code leads to denied or granted depending only on the active wallpaper, and the
     * page finishes either way.
     */
    private void reviewWallpaperPage(Runnable beforeResult) {
        WallPagerReviewCheckPermissionActivity.checkPermission(new WallPagerReviewCheckPermissionActivity.WallpagerCallback() {
            public void onGranted() { events.add("granted"); }
            public void onDenied() { events.add("denied"); }
        });
        Activity page = openStartedPage(WallPagerReviewCheckPermissionActivity.class);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, ReviewLiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        beforeResult.run();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    /** Robolectric's own WallpaperManager shadow needs an API 36 class that SDK 35 lacks; this one keeps the live wallpaper. */
    @Implements(WallpaperManager.class)
    public static class LiveWallpaperShadow {
        /**
         * Static so the test can set it without reaching the shadow instance; null means no live
         * wallpaper is active.
         */
        static WallpaperInfo active;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return active;
        }
    }

    @Test
    @Config(shadows = LiveWallpaperShadow.class)
    public void wallpaperPageGrantsOnlyWhenReviewWallpaperBecameActive() {
        // Static state outlives a test, so it is cleared before the first chooser result.
        LiveWallpaperShadow.active = null;
        reviewWallpaperPage(() -> { });
        reviewWallpaperPage(() -> {
            // The review service's manifest entry is found through the wallpaper service action in
            // this package. Its WallpaperInfo becomes the active wallpaper before the second
            // result arrives.
            ResolveInfo service = app.getPackageManager().queryIntentServices(
                    new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
            try {
                LiveWallpaperShadow.active = new WallpaperInfo(app, service);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(List.of("denied", "granted"), events);
    }

    /** After process death the page comes back without its callback; the chooser's result still closes it. */
    @Test
    @Config(shadows = LiveWallpaperShadow.class)
    public void restoredWallpaperPageWithoutCallbackFinishesOnResult() {
        // Built with no intent and no callback, as after a restore; it must still open the chooser
        // and finish on its result.
        Activity page = Robolectric.buildActivity(WallPagerReviewCheckPermissionActivity.class).setup().get();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    /** The route's type extra and the type it must match are hidden strings ("" here): no type can start the wallpaper flow. */
    @Test
    public void transparentRouteStartsNoWallpaperFlowForAnyType() {
        // navigation resolves the route to the transparent activity's intent. Building the
        // activity with create only, then idling, lets its startup post run.
        for (String type : new String[]{"", "live"}) {
            ARouter.getInstance().build("/gz_yyw/activity/YYWTransparentActivity").withString("", type).navigation();
            Intent started = shadowOf(app).getNextStartedActivity();
            YYWTransparentActivity page = Robolectric.buildActivity(YYWTransparentActivity.class, started).create().get();
            ShadowLooper.idleMainLooper();
            // The type extra reaches the page's field unchanged; the page finishes and starts no
            // further activity.
            assertEquals(type, page.type);
            assertTrue(page.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
