/*
 * Checks three reporting paths: reading the install channel from a hand-built APK, sending device
 * properties and popup events through the event reporter, and configuring the Bugly crash
 * reporter. The channel test points the application's sourceDir at a synthetic file and restores
 * it in a finally block, so the change does not outlive the test even when an assertion fails.
 * Event tests read the reporter's output from Robolectric's log under EventReporter.TAG, taking
 * the last entry as the newest event.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvetor.basis.channel.ApkChannelReader;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.statistics.DeviceInfoReporter;
import com.syvetor.basis.statistics.PopupTracker;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.bugly.BuglyHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Channel from the APK, device properties and popup events, crash reporting. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /** An empty zip whose central directory is preceded by an APK Signing Block holding Walle's channel pair. */
    private static byte[] apkWithChannel(String json) {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // A pair's length counts its 4-byte id plus the value, but not the 8-byte length field
        // itself.
        long pair = 4 + value.length;
        // The block size leaves out its own leading size field and covers one pair (8-byte length
        // plus contents), the repeated 8-byte size and the 16-byte magic; a 40-byte JSON gives
        // pair 44 and block 76.
        long block = 8 + pair + 24;
        // The buffer holds the leading size, the block and a 22-byte zip end record, so 106 bytes
        // for that 40-byte JSON; APK signing structures and zip records are little-endian.
        ByteBuffer b = ByteBuffer.allocate((int) (8 + block + 22)).order(ByteOrder.LITTLE_ENDIAN);
        b.putLong(block).putLong(pair).putInt(0x71777777).put(value);
        b.putLong(block).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory would begin right after the magic, so this offset is where a
        // reader steps back from to find the signing block; with no entries the end record sits at
        // the same place.
        int centralDirectory = b.position();
        // The end record lists zero entries and a zero-length directory, and its offset field
        // points at the position taken above.
        b.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDirectory).putShort((short) 0);
        return b.array();
    }

    @Test
    public void channelIsReadFromTheApkSigningBlock() throws Exception {
        Context context = AppContext.getContext();
        File apk = new File(context.getCacheDir(), "channel.apk");
        // The JSON carries the channel plus an extra key, so both the channel getter and the
        // generic meta lookup can be checked.
        Files.write(apk.toPath(), apkWithChannel("{\"channel\":\"store-9\",\"campaign\":\"spring\"}"));
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            // The reader locates the APK through ApplicationInfo.sourceDir, so pointing that field
            // at the fake file is enough.
            context.getApplicationInfo().sourceDir = apk.getPath();
            assertEquals("store-9", ApkChannelReader.getChannel(context));
            assertEquals("spring", ApkChannelReader.getMetaValue(context, "campaign"));
            // Sixty-four zero bytes hold no end record or signing block, so the lookup fails and
            // the supplied default is expected.
            Files.write(apk.toPath(), new byte[64]);
            assertEquals("official", ApkChannelReader.getChannelOrDefault(context, "official"));
        } finally {
            context.getApplicationInfo().sourceDir = sourceDir;
        }
    }

    /**
     * Taking the last entry ignores earlier log lines from setup or from prior calls in the same
     * test.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(EventReporter.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void devicePropertiesAndPopupEventsReachTheReporter() {
        DeviceInfoReporter.reportImei("imei-42");
        DeviceInfoReporter.reportImei(""); // an empty imei is not reported
        // A fresh event is tracked so the newest log line shows that properties reported earlier,
        // here imei-42, ride along on later events.
        EventReporter.track("probe", new JSONObject());
        assertTrue(lastEvent(), lastEvent().contains("\"imei-42\""));

        AdInfo2 ad = new AdInfo2();
        ad.setAdPositionId("pop_pos");
        ad.setAdId("ad-9");
        // A null first argument is accepted; the event must carry the position id, the ad id and
        // the popup id pop-3.
        PopupTracker.trackPopupShow(null, ad, "pop-3");
        String event = lastEvent();
        assertTrue(event, event.contains("\"adPositionId\":\"pop_pos\"") && event.contains("\"ad-9\"")
                && event.contains("\"\":\"pop-3\""));
    }

    @Test
    public void crashReportGetsTheStrategyAndHandsCrashesToTheCallback() {
        Context context = AppContext.getContext();
        List<String> crashes = new ArrayList<>();
        BuglyHelper.initCrashReport(context, "store-9", "dev-1", "Pixel", "1.2.0", "120", false,
                (type, errorType, message, stack) -> {
                    crashes.add(errorType + ":" + message);
                    return null;
                });
        // The helper is expected to have copied channel, device id, model and the package name
        // into Bugly's user strategy.
        CrashReport.UserStrategy strategy = CrashReport.getUserStrategy();
        assertEquals("store-9", strategy.getAppChannel());
        assertEquals("dev-1", strategy.getDeviceID());
        assertEquals("Pixel", strategy.getDeviceModel());
        assertEquals(context.getPackageName(), strategy.getAppPackageName());
        // Invoking the strategy's crash callback directly checks that the helper forwards error
        // type and message to the supplied callback.
        strategy.getCrashHandleCallback().onCrashHandleStart(0, "IllegalStateException", "boom", "at x");
        assertEquals("IllegalStateException:boom", crashes.get(0));
        Exception caught = new Exception("caught");
        // A caught exception handed to reportException should be recorded by CrashReport.
        BuglyHelper.reportException(caught);
        assertTrue(CrashReport.getCaughtExceptions().contains(caught));
    }
}
