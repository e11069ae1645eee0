/*
 * Checks the alarm helper registry and the usage reporter. The registry hands out one AlarmHelper
 * per module name and registers a receiver for an action built from the package name and that
 * module. The usage test registers a ReportProvider that records each report's extra map, calls
 * the reporter's tick directly rather than waiting on its timer, and cancels that timer in a
 * finally block.
 */
package com.syvetor.basis.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.report.ReportProvider;
import com.syvetor.basis.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /** The AlarmManager service name is hidden, so no alarm can be set; the per-module helper and its receiver still are. */
    @Test
    public void registryKeepsOneHelperPerModuleWithItsReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmHelperRegistry registry = AlarmHelperRegistry.getInstance(app);
        AlarmHelper helper = registry.getHelper("usage");
        assertSame(helper, registry.getHelper("usage"));
        assertNull(registry.getHelper(""));
        // The receiver action is the package name with the module name appended and no separator.
        String action = app.getPackageName() + "usage";
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction(action)));
        helper.setRepeatingAlarm(7, 1000, 1000, true, id -> { });
        assertFalse(helper.hasAlarm(7));
    }

    @Test
    public void usageTickReportsThroughTheReportProviderWhileEnabled() {
        List<Map<String, String>> reports = new ArrayList<>();
        ReportProvider recorder = (today, seconds, extra, ok, err) -> reports.add(extra);
        ComponentManager.Companion.getInstance().register(ReportProvider.class, recorder);
        // The time is read before start so the reported start time can be bounded on both sides.
        long before = System.currentTimeMillis();
        UsageReporter.start();
        try {
            UsageReporter.onTimerTick(); // what the 60 s timer runs
            assertEquals(1, reports.size());
            // The extra map carries a start time in milliseconds, which must fall between the two
            // clock reads.
            long since = Long.parseLong(reports.get(0).get(""));
            assertTrue(since >= before && since <= System.currentTimeMillis());
            // With the enabled setting off the tick sends nothing, so the count stays at one.
            AppSettings.getInstance().putBoolean(AppSettings.KEY_ENABLED, false);
            UsageReporter.onTimerTick();
            assertEquals(1, reports.size());
        } finally {
            ((Timer) ReflectionHelpers.getStaticField(UsageReporter.class, "timer")).cancel();
        }
    }
}
