/*
 * Drives the app's ad provider end to end under Robolectric. Each test builds an AdRequest for a
 * position and gets an AdCallback from ComponentManager's provider. It then calls load, preload or
 * show, and runs the main looper so posted callbacks fire. One shared listener appends a word per
 * callback to events, so every test asserts the exact callback order and then reads the counters
 * and caches kept by the GZSyhManager singleton. Ad views are located by their visible text and
 * clicked as a user would.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.gzsyhsdk.ad.AdConfigManager;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.load.atype.AType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Callback words in arrival order. JUnit builds a new test instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback records a fixed word and ignores its arguments, so a failed load shows only as
     * "failed" whatever its message.
     */
    private final AdRequestListener recorder = new AdRequestListener() {
        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFailed(String message) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("video"); }
        @Override public void onStimulateSuccess() { events.add("reward"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // for ads that attach to the page.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Goes through the same provider the app uses. Tests pass null for full-page forms and a
     * FrameLayout for the banner.
     */
    private AdCallback request(String position, ViewGroup container) {
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPositionId(position);
        request.setContainer(container);
        request.setListener(recorder);
        return ComponentManager.getInstance().getAdProvider().createAdLoader(request);
    }

    /**
     * Runs every task queued on the main looper. Callbacks posted by loaders reach the listener
     * only after this, so an assertion placed before it would see too few events.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * none. A match inside a nested group is searched for twice, once to test and once to return.
     */
    private static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) return find((ViewGroup) child, text);
        }
        return null;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoLoadsShowsCountsAndRewardsInOrder() {
        request("reward_pos", null).show(activity);
        idle();
        // Clicking the ad's text records the click, and Close then ends the video, which here
        // yields video finish and reward before closed.
        find(content(), "Ad reward_pos").performClick();
        find(content(), "Close").performClick();
        idle();
        assertEquals(List.of("loaded", "showed", "clicked", "video", "reward", "closed"), events);
        // Counts are kept per position on the shared manager, and this position name is used by no
        // other test in this class.
        assertEquals(1, GZSyhManager.Companion.getInstance().getShowCount("reward_pos"));
        assertEquals(1, GZSyhManager.Companion.getInstance().getClickCount("reward_pos"));
    }

    @Test
    public void loadWithoutPositionFails() {
        // An empty position id makes the load report a failure, with no other callback.
        request("", null).load();
        idle();
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void bannerShowsInItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        content().addView(container);
        AdCallback banner = request("banner_pos", container);
        banner.load();
        idle();
        banner.show(activity);
        idle();
        assertEquals(List.of("loaded", "showed"), events);
        // The banner's view is added inside the given container, not directly to the page.
        assertTrue(find(container, "Ad banner_pos") != null);
    }

    @Test
    public void bannerWithoutPositionReportsItsLoadFailure() {
        request("", new FrameLayout(activity)).load();
        idle();
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void preloadedAdIsCachedThenTakenByTheNextLoad() {
        request("cached_pos", null).preload();
        idle();
        // Preloading parks one ad in the position's cache. The next load takes it, reports loaded
        // without any idling, and leaves the cache empty.
        assertEquals(1, GZSyhManager.Companion.getInstance().getValidCaches("cached_pos", 0).size());
        AdCallback ad = request("cached_pos", null);
        ad.load();
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.isReady());
        assertEquals(0, GZSyhManager.Companion.getInstance().getValidCaches("cached_pos", 0).size());
    }

    @Test
    public void groMoreServesInterstitialsOnceStarted() throws Exception {
        // The app id is stored before initGroMore, and the start completes once the looper idles.
        AppConfigManager.getInstance().saveAppCommonInfo(new JSONObject().put("csjAppid", "5001"));
        // One-element array so the lambda can set a flag that the test reads afterwards.
        boolean[] started = {false};
        GZSyhManager.Companion.getInstance().initGroMore(activity, () -> {
            started[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertTrue(started[0] && GZSyhManager.Companion.getInstance().isGroMoreReady());
        // The position is declared an interstitial before its request is created.
        AdConfigManager.getInstance().setAdType("inter_pos", AType.INTERSTITIAL);
        AdCallback ad = request("inter_pos", null);
        ad.show(activity);
        idle();
        find(content(), "Close").performClick();
        // No click is made, so no "clicked" appears. The interstitial still reports video finish
        // before closed.
        assertEquals(List.of("loaded", "showed", "video", "closed"), events);
        // With GroMore running, this interstitial is served by a GroMore source.
        assertTrue(GZSyhManager.Companion.getInstance().isGroMoreSource(ad.getAdInfo().getAdSource()));
        // Once closed, the ad is used up and no longer ready.
        assertFalse(ad.isReady());
    }
}
