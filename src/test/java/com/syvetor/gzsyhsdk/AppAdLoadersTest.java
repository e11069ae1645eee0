/*
 * Checks two app-level wrappers over the real provider: the step AdController and the yyw
 * AdLoader. Each shows a reward video with an extra tip or dialog. The tests check the callback
 * order, that the extra text appears in the page or dialog, and the show counters. Timeouts are
 * driven with the looper's idleFor, so they run on simulated time.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.gzsyhsdk.ad.model.ShowCounter;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.step.ad.AdController;
import com.syvetor.yyw.ad.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The step AdController and the yyw AdLoader on top of the real ad provider. */
@RunWith(RobolectricTestRunner.class)
public class AppAdLoadersTest {
    private final List<String> events = new ArrayList<>();
    /**
     * onAdClicked is not overridden, so clicks leave no entry in events.
     */
    private final AdRequestListener recorder = new AdRequestListener() {
        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFailed(String message) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("video"); }
        @Override public void onStimulateSuccess() { events.add("reward"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the TextView itself, or null when no text matches.
     */
    private static TextView find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return (TextView) child;
            TextView found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Lets the load and show run, closes the video through Close, then idles again so the closing
     * callbacks arrive.
     */
    private void watchAndClose() {
        idle();
        find(content(), "Close").performClick();
        idle();
    }

    @Test
    public void controllerShowsRewardWithTipAndDialogAndCountsIt() {
        // The daily reward-video count is read first because earlier shows may have raised it. The
        // two controller shows must add exactly 2.
        int rewardsToday = ShowCounter.getInstance().getPositionDaily(AInfoAdSourceType.REWARD_VIDEO.getType());
        // showWithTip needs no separate load call, and its tip text ends up in the page content.
        new AdController(activity, "step_tip", recorder).showWithTip(activity, "Watch to win");
        watchAndClose();
        assertEquals(List.of("loaded", "showed", "video", "reward", "closed"), events);
        assertTrue(find(content(), "Watch to win") != null);

        new AdController(activity, "step_dialog", recorder).showWithDialog(activity, "Coins doubled");
        idle();
        // The dialog most recently shown, as tracked by Robolectric. Its decor view is searched
        // for the dialog text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && find((ViewGroup) dialog.getWindow().getDecorView(), "Coins doubled") != null);

        assertEquals(1, GZSyhManager.Companion.getInstance().getShowCount("step_tip"));
        assertEquals(1, GZSyhManager.Companion.getInstance().getShowCount("step_dialog"));
        assertEquals(rewardsToday + 2,
                ShowCounter.getInstance().getPositionDaily(AInfoAdSourceType.REWARD_VIDEO.getType()));
    }

    @Test
    public void preloadedAdAnswersAtOnceAndTheTimeoutStaysQuiet() {
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPositionId("step_cached");
        // Puts step_cached in the cache so the controller below finds it ready.
        AdController.preloadAd(request, 0);
        idle();
        // A 1000 ms timeout, and idling 2 simulated seconds runs past it. Only loaded is recorded:
        // the cached ad answers at once and the timeout adds no failure.
        new AdController(activity, "step_cached", recorder).showWithTimeout(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void controllerPassesAFailingLoadOn() {
        // An empty position fails. Idling six simulated seconds also lets any pending timeout run,
        // yet failed is recorded once.
        new AdController(activity, "", recorder).showWithDefaultTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void yywLoaderShowsTheAdWithTipAndCountsIt() {
        AdLoader loader = new AdLoader(activity, "yyw_show", recorder);
        loader.showAdWithTip(activity, "Lucky bonus");
        watchAndClose();
        assertEquals(List.of("loaded", "showed", "video", "reward", "closed"), events);
        assertTrue(find(content(), "Lucky bonus") != null);
        assertEquals(1, GZSyhManager.Companion.getInstance().getShowCount("yyw_show"));
        // The loader exposes the ad info of what it showed, tagged with its position.
        assertEquals("yyw_show", loader.getAdInfo().getAdPositionId());
    }
}
