/*
 * Exercises SDK parts one at a time rather than through a full ad flow. The parts are the event
 * parser choosing a handler by input kind, daily versus total show counts in ShowCounter, the cp
 * ad placed in a box over the page, the app switch behind the ad checks, and the user id passed to
 * the web interface. The counter test reaches private fields by reflection and moves their
 * creation time back one day to simulate a date change.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.gzsyhsdk.ad.model.ShowCounter;
import com.syvetor.gzsyhsdk.adevent.AdEventParser;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.cache.ShowCountStore;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.web.GzSyhWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    private static final GZSyhManager SDK = GZSyhManager.Companion.getInstance();
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, computed as long because the last
     * factor is 1000L.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void eventParserFillsTheBeanFromAnAdObjectOrJson() throws Exception {
        // An empty AdInfo object is handled by the AdInfo handler, which stores the object's
        // string form as the extra.
        AdInfo kwadAd = new AdInfo();
        EventDataBean fromObject = new EventDataBean();
        assertTrue(AdEventParser.parse(kwadAd, fromObject));
        assertEquals("AdInfoHandler", fromObject.parserName);
        assertEquals(String.valueOf(kwadAd), fromObject.eventExtra);

        // A JSONObject is handled by the JSON handler, which keeps its toString text.
        JSONObject json = new JSONObject().put("title", "Big sale");
        EventDataBean fromJson = new EventDataBean();
        assertTrue(AdEventParser.parse(json, fromJson));
        assertEquals("JsonFindHandler", fromJson.parserName);
        assertEquals(json.toString(), fromJson.eventExtra);

        // null matches no handler, so parse returns false.
        assertFalse(AdEventParser.parse(null, new EventDataBean()));
    }

    @Test
    public void dailyShowCountsStartAgainOnANewDayTotalsStay() throws Exception {
        ShowCounter counter = ShowCounter.getInstance();
        counter.recordKeyShow("daily_pos");
        counter.recordKeyShow("daily_pos");
        // The total for position 99 may already be above zero, so the test checks only its
        // increase.
        int total = counter.getPositionTotal(99);
        counter.recordPositionShow(99, "test");
        // Two key shows give daily_pos a daily count of 2, and the one position show adds 1 to the
        // total for 99.
        assertEquals(2, SDK.getShowCount("daily_pos"));
        assertEquals(total + 1, counter.getPositionTotal(99));
        // the counts were started yesterday
        ((ShowCountStore.PositionShowCount) field("keyCache").get(counter)).creationTime -= DAY;
        ((ShowCountStore.PositionCounts) field("positionCounts").get(counter)).creationTime -= DAY;
        // With the creation times a day back, the daily counts read as zero, while the total for
        // 99 keeps its total + 1.
        assertEquals(0, SDK.getShowCount("daily_pos"));
        assertEquals(0, counter.getPositionDaily(99));
        assertEquals(total + 1, counter.getPositionTotal(99));
    }

    /**
     * Looks up a private ShowCounter field and makes it accessible for reading.
     */
    private static Field field(String name) throws Exception {
        Field field = ShowCounter.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void cpAdShowsInABoxOnTopOfThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdRequestListener listener = new AdRequestListener() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("showed"); }
        };
        // the params' keys are hidden strings (""): the id goes under "", sizes and side fall back to full page, top
        JSONObject params = new JSONObject().put("", "cp_pos");
        // The box the ad lands in is the request's container, read back below from the returned
        // callback.
        AdCallback cp = SDK.createCpAd(activity, params, listener);
        SDK.showCpAd(activity, params, cp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "showed"), events);
        ViewGroup box = cp.getRequest().getContainer();
        // TOP | CENTER_HORIZONTAL places the box at the top of the page, centred.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity);
        // The box must be a direct child of the page's content view and contain the ad text.
        assertTrue(box.getParent() == activity.findViewById(android.R.id.content) && hasText(box, "Ad cp_pos"));
        assertEquals(1, SDK.getShowCount("cp_pos"));
    }

    /**
     * Depth-first search that reports only whether a TextView with the exact text exists.
     */
    private static boolean hasText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return true;
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) return true;
        }
        return false;
    }

    @Test
    public void adChecksFollowTheAppSwitchAndWebInterfaceGivesTheUser() {
        List<Boolean> answers = new ArrayList<>();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override public void accept(Boolean value) { answers.add(value); }
        };
        // With ads switched off, the general and reward checks both answer false, and after
        // switching on the splash check answers true. The answers are read with no idling, so each
        // check calls back before returning.
        AppSettings.getInstance().putBoolean(AppSettings.KEY_AD_ENABLED, false);
        SDK.checkAdEnabled(callback);
        SDK.checkRewardEnabled(callback);
        AppSettings.getInstance().putBoolean(AppSettings.KEY_AD_ENABLED, true);
        SDK.checkSplashEnabled(callback);
        assertEquals(List.of(false, false, true), answers);

        // The user id set on the manager is the one the web interface reports.
        SDK.setUserId("user-7");
        GzSyhWebInterface web = (GzSyhWebInterface) SDK.createWebInterface();
        assertEquals("user-7", web.getUserId());
    }
}
