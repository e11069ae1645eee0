/*
 * Tests of the ad loading path. In the first, a timed load that succeeds within its limit reports
 * only success. In the second, a preloaded cache entry, whose position id comes from the
 * other-config JSON, is shown by the ad page and counted once. Both run the main looper by hand,
 * so posted work and delayed timeouts fire inside the test.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.components.DebugToolTest;
import com.syvetor.yyw.ad.AdLoader;
import com.syvetor.yyw.utils.AdDisplayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void adLoadedInTimeCancelsTheTimeout() {
        List<String> seen = new ArrayList<>();
        // The listener records each outcome in call order, so a timeout failure firing after the
        // load would appear as a second entry.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), "yyw_test_position", new AdRequestListener() {
            @Override
            public void onAdLoaded() {
                seen.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                seen.add("failed");
            }
        });
        loader.loadAdWithTimeout(300);
        // Advancing one full second goes past the 300 ms limit, so a timeout that was still
        // scheduled would have fired by now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the ad came in time: its timeout is called off, no failure follows
        assertEquals(List.of("loaded"), seen);
    }

    @Test
    public void preloadedAdIsShownByTheAdPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // preLoadCachedAd takes its position from this config key, so the config must be set
        // before the preload runs.
        AppConfigManager.getInstance().setOtherConfig("{\"yyw_preload_position_id\":\"yyw_pre_7\"}");
        AdLoader.preLoadCachedAd();
        ShadowLooper.idleMainLooper();
        // Once the looper has run the preload, exactly one valid cache entry is expected for
        // yyw_pre_7.
        assertEquals(1, ComponentManager.Companion.getInstance().getSyhService().getValidCaches("yyw_pre_7", 0).size());
        AdDisplayHelper.INSTANCE.showAdPage(false, false);
        ShadowLooper.idleMainLooper();
        assertTrue(DebugToolTest.text(page.findViewById(android.R.id.content)).contains("Ad yyw_pre_7"));
        // A show count of 1 ties the text found on the page to a single show of that cached ad.
        assertEquals(1, ComponentManager.Companion.getInstance().getSyhService().getShowCount("yyw_pre_7"));
    }
}
