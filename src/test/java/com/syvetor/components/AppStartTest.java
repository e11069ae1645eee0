/*
 * Checks two effects of app start under Robolectric. The first follows the manifest's launcher
 * into MainActivity and sees it start the permission screen. It then builds that screen, expecting
 * a NullPointerException that names LayoutBaseFragment. The second compares Bugly's user strategy
 * with the channel, device ID, model and package that ChannelUtils and the platform give. It then
 * fires the crash callback and looks for the logged line.
 */
package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.basis.utils.channel.ChannelUtils;
import com.syvetor.step.permission.MustCheckPermissionActivity;
import com.syvetor.vipgift.MainActivity;
import com.syvetor.vipgift.VipGiftApplication;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromTheManifestHandsTheStartToTheMainBusiness() {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric runner builds the Application named in the manifest, so this pins that
        // class.
        assertTrue(app instanceof VipGiftApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling runs whatever MainActivity posted during setup, so its next started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // StepMainBusinessService.requestPermissions asks for the permissions first
        Intent permissions = shadowOf(app).getNextStartedActivity();
        assertEquals(MustCheckPermissionActivity.class.getName(), permissions.getComponent().getClassName());

        // granted, the launcher loads the main page; its route is a hidden string ("" here), which routes nowhere
        NullPointerException noPage = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(MustCheckPermissionActivity.class, permissions).setup());
        // Only the message is checked, so any NullPointerException naming LayoutBaseFragment
        // passes.
        assertTrue(noPage.getMessage().contains("LayoutBaseFragment"));
    }

    @Test
    public void appStartSetsUpCrashReportingWithTheAppsFacts() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReport.UserStrategy strategy = CrashReport.getUserStrategy();
        assertEquals(ChannelUtils.getChannel(app), strategy.getAppChannel());
        // ANDROID_ID is read from the same resolver, so the check holds whatever value Robolectric
        // supplies.
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), strategy.getDeviceID());
        assertEquals(Build.MODEL, strategy.getDeviceModel());
        assertEquals(app.getPackageName(), strategy.getAppPackageName());
        // The arguments are made up; the callback must log the type and message joined by ": "
        // under the tag crash, here "IllegalStateException: boom".
        strategy.getCrashHandleCallback().onCrashHandleStart(0, "IllegalStateException", "boom", "at x");
        assertTrue(ShadowLog.getLogsForTag("crash").stream().anyMatch(log -> log.msg.equals("IllegalStateException: boom")));
    }
}
