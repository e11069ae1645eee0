package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.step.permission.MustCheckPermissionActivity;
import com.syvetor.vipgift.MainActivity;
import com.syvetor.vipgift.VipGiftApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromTheManifestHandsTheStartToTheMainBusiness() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VipGiftApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // StepMainBusinessService.requestPermissions asks for the permissions first
        Intent permissions = shadowOf(app).getNextStartedActivity();
        assertEquals(MustCheckPermissionActivity.class.getName(), permissions.getComponent().getClassName());

        // granted, the launcher loads the main page; its route is a hidden string ("" here), which routes nowhere
        NullPointerException noPage = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(MustCheckPermissionActivity.class, permissions).setup());
        assertTrue(noPage.getMessage().contains("LayoutBaseFragment"));
    }
}
