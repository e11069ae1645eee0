/*
 * Tests the uninstall shortcut path. A click intent with the uninstall action reaches the shortcut
 * activity, which finishes and opens UninstallActivity with an enter type extra. It also records
 * the action in LaunchState.launchSource. The uninstall page built from that intent must then hold
 * the same enter type.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.yyw.shortcut.ShortcutPolytechnicActivity;
import com.syvetor.yyw.shortcut.UninstallActivity;
import com.syvetor.yyw.state.LaunchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutJobTest {

    @Test
    public void uninstallShortcutOpensTheUninstallPageWithItsEnterType() {
        Application app = RuntimeEnvironment.getApplication();
        Intent shortcut = new Intent(ShortcutPolytechnicActivity.ACTION_CLICK_SHORTCUT_UNINSTALL)
                .setClass(app, ShortcutPolytechnicActivity.class);
        ShortcutPolytechnicActivity activity = Robolectric.buildActivity(ShortcutPolytechnicActivity.class, shortcut)
                .setup().get();

        // The next page opens only after setup returns, so the test polls until the shortcut
        // activity is finishing and a start is queued.
        YywTestSupport.waitFor(() -> activity.isFinishing() && shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra(UninstallActivity.UNINSTALL_ENTER_TYPE));
        // launchSource is static state; after the click it must hold the shortcut action string.
        assertEquals(ShortcutPolytechnicActivity.ACTION_CLICK_SHORTCUT_UNINSTALL, LaunchState.launchSource);
        UninstallActivity page = Robolectric.buildActivity(UninstallActivity.class, opened).setup().get();
        // The page is built from the exact intent the shortcut activity sent, so its enterType
        // must equal that extra.
        assertEquals(opened.getStringExtra(UninstallActivity.UNINSTALL_ENTER_TYPE), page.enterType);
    }
}
