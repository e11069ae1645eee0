package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.yyw.ad.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the ad came in time: its timeout is called off, no failure follows
        assertEquals(List.of("loaded"), seen);
    }
}
