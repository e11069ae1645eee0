/*
 * Runs several small library features under Robolectric: a WeChat pay launch with no WeChat
 * present, the permission tip strip activity, the permission dialog's agree path, the usage timer
 * and ROM detection by manufacturer. Outcomes come back through caller-supplied callbacks that add
 * to local lists. The main looper is idled before asserting, so work posted to it has run. The
 * usage timer comes from getInstance, so the test measures the change from the total read before
 * start instead of assuming zero.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.TextView;

import com.syvetor.basis.pay.PayEvent;
import com.syvetor.basis.pay.WxPayBean;
import com.syvetor.basis.pay.WxPayLauncher;
import com.syvetor.basis.permission.standard.GZPermissionTipActivity;
import com.syvetor.basis.permission.standard.PermissionTipDialog;
import com.syvetor.basis.rom.checker.Rom;
import com.syvetor.basis.rom.checker.RomDetector;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.usage.UsageTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasisFeatureTest {

    @Test
    public void payWithoutWeChatTellsTheCallerUnknown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();
        WxPayBean bean = new WxPayBean();
        bean.appId = "wx-app";
        // No WeChat app is installed in the test environment, so the launcher is expected to
        // answer exactly once with UNKNOWN and show a toast.
        WxPayLauncher.startPay(activity, bean, results::add);
        // The result and the toast may be posted to the main looper, so it is drained before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(PayEvent.PayStatus.UNKNOWN, (int) results.get(0).first);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void tipStripShowsTheTip() {
        GZPermissionTipActivity.show("Needs the camera");
        // show takes no context, so the intent it started is fetched from the application's shadow
        // and used to build the activity.
        Intent started = Shadows.shadowOf(AppContext.getApplication()).getNextStartedActivity();
        GZPermissionTipActivity activity = Robolectric.buildActivity(GZPermissionTipActivity.class, started).setup().get();
        assertEquals("Needs the camera", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void permissionDialogAgreeDismissesAndRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        List<String> ran = new ArrayList<>();
        dialog.showWithCallbacks("Title", "Why", () -> ran.add("agree"), () -> ran.add("reject"));
        assertEquals("Why", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.agree).performClick();
        // Idling up to one second lets any delayed dismissal or callback posted by the click run
        // before checking.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("agree"), ran);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void usageTimerKeepsTheSessionTimeOnStop() {
        UsageTimer timer = UsageTimer.getInstance();
        long before = timer.getTotalTime();
        timer.start();
        // Robolectric's clock only moves when advanced, so 20 seconds between start and stop
        // should add exactly 20,000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        timer.stop();
        assertEquals(before + 20_000L, timer.getTotalTime());
    }

    @Test
    public void romIsFoundByManufacturer() {
        // Build.MANUFACTURER is a static final field, so reflection is used to make the detector
        // see Xiaomi.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        assertEquals(Rom.MIUI, RomDetector.getRom());
    }
}
