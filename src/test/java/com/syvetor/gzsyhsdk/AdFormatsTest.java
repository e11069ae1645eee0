/*
 * Each test sets the position's ad type through AdConfigManager and requests through the shared
 * provider. It then checks the callback order, where the ad view lands (page or container), and
 * which source served it. setUp forces the GroMore loader off by reflection so results don't
 * depend on test order, and only the GroMore splash test starts it again. The helpers add
 * tapAndClose, which clicks the ad, clicks Close and idles the looper.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.syvetor.gzsyhsdk.ad.source.base.AdSourceLoader;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;
import com.syvetor.gzsyhsdk.loader.source.AdSourceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each ad form through the app's ad provider, on the own SDK or on GroMore as the code picks. */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    /**
     * The manager singleton holding the counts and caches that tests read back.
     */
    private static final GZSyhManager SDK = GZSyhManager.Companion.getInstance();
    private final List<String> events = new ArrayList<>();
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
    /**
     * A fresh FrameLayout attached to the page content for each test, used by the forms that
     * render into a container.
     */
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        content().addView(container);
        // GroMore, once started by another test, stays on: each test here starts from the own SDK only
        Field running = AdSourceLoader.class.getDeclaredField("running");
        running.setAccessible(true);
        // The flag is a private field of AdSourceLoader, cleared on the GroMore loader instance
        // held by AdSourceManager.
        running.setBoolean(AdSourceManager.getInstance().getLoader(GZSourceType.GRO_MORE), false);
    }

    private AdCallback request(String position, AType type, ViewGroup box) {
        // A null type keeps whatever type the position already has, though every test here passes
        // one.
        if (type != null) AdConfigManager.getInstance().setAdType(position, type);
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPositionId(position);
        request.setContainer(box);
        request.setListener(recorder);
        return ComponentManager.getInstance().getAdProvider().createAdLoader(request);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
            // Each child group is searched once and its result reused, so the first match in
            // depth-first order wins.
            View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Needs both the ad text and a Close view under root. Otherwise find returns null and
     * performClick throws.
     */
    private void tapAndClose(ViewGroup root, String ad) {
        find(root, ad).performClick();
        find(root, "Close").performClick();
        idle();
    }

    @Test
    public void fullVideoPlaysOverThePage() {
        AdCallback ad = request("full_pos", AType.FULL_VIDEO, null);
        ad.show(activity);
        idle();
        tapAndClose(content(), "Ad full_pos");
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events);
        // With GroMore stopped in setUp, the full video comes from the own SDK source.
        assertEquals(GZSourceType.SYVETOR.name(), ad.getAdInfo().getAdSource());
        assertEquals(1, SDK.getClickCount("full_pos"));
    }

    @Test
    public void nativeExpressAdFillsTheContainerUntilDisliked() {
        // INFO_FLOW renders into the given container after load and show.
        AdCallback ad = request("native_pos", AType.INFO_FLOW, container);
        ad.load();
        idle();
        ad.show(activity);
        idle();
        assertNotNull(find(container, "Ad native_pos"));
        // Close removes the ad view from the container and reports closed.
        find(container, "Close").performClick();
        assertEquals(List.of("loaded", "showed", "closed"), events);
        assertNull(find(container, "Ad native_pos"));
    }

    @Test
    public void ownSplashShowsInTheContainer() {
        AdCallback ad = request("splash_pos", AType.SPLASH, container);
        ad.show(activity);
        idle();
        tapAndClose(container, "Ad splash_pos");
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events);
        // The single show of the own splash is counted once for its position.
        assertEquals(1, SDK.getShowCount("splash_pos"));
    }

    @Test
    public void groMoreSplashShowsInTheContainer() throws Exception {
        // Stores the app id and starts GroMore, which then stays running until the next setUp
        // switches it off.
        AppConfigManager.getInstance().saveAppCommonInfo(new JSONObject().put("csjAppid", "5001"));
        SDK.initGroMore(activity, () -> kotlin.Unit.INSTANCE);
        idle();
        AdCallback ad = request("gm_splash", AType.SPLASH, container);
        ad.show(activity);
        idle();
        tapAndClose(container, "Ad gm_splash");
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events);
        // Once GroMore runs, the splash is served by the GroMore source.
        assertEquals(GZSourceType.GRO_MORE.name(), ad.getAdInfo().getAdSource());
    }

    @Test
    public void aPositionsRewardVideoIsSharedByItsRequests() {
        AdCallback first = request("shared_reward", AType.REWARD, null);
        first.load();
        idle();
        AdCallback second = request("shared_reward", AType.REWARD, null);
        second.load(); // the position's video is loaded already: ready without a new load
        // Both requests report loaded, the second without any idling.
        assertEquals(List.of("loaded", "loaded"), events);
        second.show(activity);
        idle();
        find(content(), "Close").performClick();
        idle();
        assertEquals(List.of("loaded", "loaded", "showed", "video", "reward", "closed"), events);
        assertFalse(first.isReady()); // the one video is watched
        first.show(activity); // so the first request loads one of its own
        idle();
        find(content(), "Close").performClick();
        idle();
        // The first request's own video repeats the full cycle, starting with a fresh loaded.
        assertEquals(List.of("loaded", "loaded", "showed", "video", "reward", "closed",
                "loaded", "showed", "video", "reward", "closed"), events);
    }

    @Test
    public void preloadPoolRefillsThePositionWhenItsAdIsTaken() {
        // Preload fills the pool for pool_pos. load takes that ad synchronously, so the pool is
        // empty before idling, and the refill that runs on the looper restores one ad.
        request("pool_pos", AType.INTERSTITIAL, null).preload();
        idle();
        request("pool_pos", AType.INTERSTITIAL, null).load();
        assertEquals(0, SDK.getValidCaches("pool_pos", 0).size());
        idle();
        assertEquals(1, SDK.getValidCaches("pool_pos", 0).size());
    }
}
