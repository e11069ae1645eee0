/*
 * Exercises dialogs, a progress bar and a detection list on a plain activity. The choreographer is
 * paused, so animations advance only as runFor moves the main looper's clock. Timing assertions
 * read progress or item status after a set number of simulated milliseconds, so they depend on the
 * durations the views use.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.step.dialog.ChargeLoadingDialog;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.step.view.StepAppStartProgressBar;
import com.syvetor.wifi.review.AdvanceSuccessDialog;
import com.syvetor.wifi.review.DetectItem;
import com.syvetor.wifi.review.DetectListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StepViewsTest {
    /**
     * Item status values the adapter sets: 0 before an item starts, PROCESSING while it runs and
     * DONE after.
     */
    private static final int PROCESSING = 1;
    private static final int DONE = 2;
    private Activity activity;
    /**
     * Counts calls to the adapter's finished callback during a test.
     */
    private int finished;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // frames follow the clock, so animations run over the time the test lets pass
        ShadowChoreographer.setPaused(true);
    }

    private static void runFor(long millis) {
        // Moves the clock in 16 ms slices, about one frame each, and runs whatever falls due in
        // each. A duration that is not a multiple of 16 runs up to the next slice.
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void chargeLoadingDialogLoopsItsAnimationUntilDismissed() {
        ChargeLoadingDialog dialog = new ChargeLoadingDialog(activity);
        dialog.show();
        View progress = dialog.findViewById(R.id.animationView);
        assertTrue(dialog.isShowing());
        // Not cancelable, so back presses and outside taps cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());
        // The progress view's animation repeats without end; dismissing the dialog makes the view
        // INVISIBLE, which keeps its space.
        assertEquals(Animation.INFINITE, progress.getAnimation().getRepeatCount());
        assertEquals(View.VISIBLE, progress.getVisibility());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    /** The bar is meant to be inflated from XML, which calls onFinishInflate. */
    private ProgressBar inflatedBar(StepAppStartProgressBar bar) throws Exception {
        // Reflection is needed because onFinishInflate is protected. Building the bar in code
        // skips inflation, and this call is what makes the progress_bar child findable.
        Method finishInflate = View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(bar);
        return bar.findViewById(R.id.progress_bar);
    }

    @Test
    public void startProgressBarFillsOverTheLoadingDurationAndStopsOnDestroy() throws Exception {
        StepAppStartProgressBar bar = new StepAppStartProgressBar(activity);
        ProgressBar progress = inflatedBar(bar);
        // Half the loading duration must give partial progress, above 20 and below the maximum of
        // 1000; after a further full duration the bar is at 1000.
        runFor(bar.getLoadingDuration() / 2);
        assertTrue(progress.getProgress() > 20 && progress.getProgress() < 1000);
        runFor(bar.getLoadingDuration());
        assertEquals(1000, progress.getProgress());

        StepAppStartProgressBar destroyed = new StepAppStartProgressBar(activity);
        ProgressBar stopped = inflatedBar(destroyed);
        runFor(200);
        // Destroying after 200 ms must freeze progress, so it reads the same after another full
        // duration.
        destroyed.destroy();
        int reached = stopped.getProgress();
        runFor(bar.getLoadingDuration());
        assertEquals(reached, stopped.getProgress());
    }

    @Test
    public void advanceSuccessDialogConfirmDismissesIt() {
        // Only the confirm button's dismissal is checked; the 3 is passed through unchecked.
        AdvanceSuccessDialog.show(activity, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    private List<DetectItem> detectList(int size, boolean signalPlus, DetectListAdapter[] adapter) {
        List<DetectItem> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each item starts with status 0 and animating set, so the adapter can run the items
            // in turn once the data arrives.
            DetectItem item = new DetectItem("check " + i, 0);
            item.animating = true;
            items.add(item);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The finished callback bumps the counter, and the array hands the adapter back to the
        // caller.
        adapter[0] = new DetectListAdapter(activity, signalPlus, () -> finished++);
        list.setAdapter(adapter[0]);
        // The list must be in the activity's layout to be laid out and bind its rows.
        activity.setContentView(list);
        adapter[0].setData(items);
        return items;
    }

    @Test
    public void detectListTurnsEachItemInTurnThenReportsFinished() {
        DetectListAdapter[] adapter = new DetectListAdapter[1];
        List<DetectItem> items = detectList(5, true, adapter);
        // At 100 ms only the first item is processing, and the second has not started.
        runFor(100);
        assertEquals(PROCESSING, items.get(0).getStatus());
        assertEquals(0, items.get(1).getStatus());
        runFor(10_000);
        for (DetectItem item : items) {
            assertEquals(DONE, item.getStatus());
        }
        // After 10 seconds every item is DONE and the callback has run exactly once. With
        // signalPlus true, the last row (index 4) has the title view that row 3 lacks.
        assertEquals(1, finished);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(list.getChildAt(4).findViewById(R.id.tv_net_opt_title));
        assertNull(list.getChildAt(3).findViewById(R.id.tv_net_opt_title));
    }

    @Test
    public void destroyedDetectListStopsAfterTheRunningItem() {
        DetectListAdapter[] adapter = new DetectListAdapter[1];
        List<DetectItem> items = detectList(3, false, adapter);
        runFor(700);
        // Destroying at 700 ms lets the running first item complete but starts no later item, so
        // the finished callback never runs.
        adapter[0].destroy();
        runFor(10_000);
        assertEquals(DONE, items.get(0).getStatus());
        assertEquals(0, items.get(1).getStatus());
        assertEquals(0, finished);
    }

    @Test
    public void weatherPermissionDialogsAnswerEachButton() {
        List<String> clicks = new ArrayList<>();
        WeatherAgainPermissionDialog.SettingsClickListener again = new WeatherAgainPermissionDialog.SettingsClickListener() {
            public void onSettingsClick() { clicks.add("settings"); }
            public void onCancel() { clicks.add("again cancel"); }
        };
        WeatherRequestPermissionDialog.RequestClickListener request = new WeatherRequestPermissionDialog.RequestClickListener() {
            public void onRequestClick() { clicks.add("request"); }
            public void onCancel() { clicks.add("request cancel"); }
        };
        // Both dialogs get the positive button first, then both get the negative, which fixes the
        // expected order. Idling one second lets each dismissal run.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            for (AlertDialog dialog : new AlertDialog[]{new WeatherAgainPermissionDialog(activity, false, again),
                    new WeatherRequestPermissionDialog(activity, request)}) {
                dialog.show();
                dialog.getButton(button).performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals(List.of("settings", "request", "again cancel", "request cancel"), clicks);
    }
}
