/*
 * Checks how ShowSplashScreenActivity.start handles its callbacks. Each call holds the given
 * callback and opens the splash page. A second call made before the page has run causes the first
 * callback, still held, to run. The page runs the callback it holds when it resumes, and then
 * finishes.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.yyw.activity.ShowSplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashPageJobTest {

    @Test
    public void splashPageRunsTheCallbackOnceWhenResumedAndFinishes() {
        List<String> runs = new ArrayList<>();
        // A plain activity acts as the host; start launches from it, so the started intent is read
        // from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowSplashScreenActivity.start(host, () -> runs.add("first"));
        ShowSplashScreenActivity.start(host, () -> runs.add("second"));
        // the callback still waiting from the first call runs when the second call comes
        assertEquals(List.of("first"), runs);

        // Only one started intent is read here; whether the second call also queued a start is not
        // checked.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowSplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        ShowSplashScreenActivity page = Robolectric.buildActivity(ShowSplashScreenActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        // setup drives the page through resume, which runs "second", the callback held from the
        // latest call.
        assertEquals(List.of("first", "second"), runs);
    }
}
