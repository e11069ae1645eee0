/*
 * Tests of small helpers across the app: the toast layout, the screen broadcast receiver, the
 * loading dialog, the countdown dialog, decimal formatting, the web menu badge state, and the JSON
 * match between step upload data and step records. Each test builds its own objects. Where the
 * code posts work or uses timers, the test runs the main looper by hand.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.step.model.StepData;
import com.syvetor.web.view.webdialog.Dialog2;
import com.syvetor.web.webmenu.WebMenu;
import com.syvetor.yyw.step.data.StepRecord;
import com.syvetor.yyw.dialog.YYWLoadingDialog;
import com.syvetor.yyw.utils.DecimalUtils;
import com.syvetor.yyw.utils.ScreenStatusReceiver;
import com.syvetor.yyw.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesJobTest {

    @Test
    public void toastShowsTheMessageInItsOwnLayout() {
        ToastUtils.showToast("5000 steps");
        // The toast is shown through posted work, so the looper must run before the latest toast
        // is read.
        ShadowLooper.idleMainLooper();
        // The message is read from a TextView with id text inside the toast's view, which is how
        // the test ties it to the toast's own layout.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("5000 steps", text.getText().toString());
    }

    @Test
    public void screenReceiverPassesScreenBroadcastsToItsListener() {
        List<String> seen = new ArrayList<>();
        ScreenStatusReceiver receiver = new ScreenStatusReceiver();
        receiver.setScreenStatusListener(new ScreenStatusReceiver.ScreenStatusListener() {
            public void onScreenOn() { seen.add("on"); }
            public void onScreenOff() { seen.add("off"); }
            public void onUserPresent() { seen.add("present"); }
        });
        // The broadcast action is read from the receiver's private field, so the test sends
        // exactly what the receiver registered for.
        String screenOn = ReflectionHelpers.getField(receiver, "screenOnAction");
        receiver.register();
        // the action names are hidden strings: the receiver listens for what its own fields say
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(screenOn));
        ShadowLooper.idleMainLooper();
        // After unregister the second broadcast reaches no listener, so seen must hold a single
        // "on".
        receiver.unregister();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(screenOn));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("on"), seen);
    }

    @Test
    public void loadingDialogShowsItsSpinnerAndCannotBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YYWLoadingDialog dialog = new YYWLoadingDialog(activity);
        dialog.show();
        View spinner = dialog.findViewById(R.id.animationView);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // An animation attached to the spinner shows it was started when the dialog was shown.
        assertNotNull(spinner.getAnimation());
        // A back press must leave the dialog showing, since it cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dialog2CanBeClosedOnlyAfterItsCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog2.Config config = new Dialog2.Config();
        config.content = "Watch to the end";
        // The close button stays disabled for these 2 seconds.
        config.countdown = 2;
        Dialog2 dialog = new Dialog2(activity);
        dialog.show(config);
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "Watch to the end", View.FIND_VIEWS_WITH_TEXT);
        dialog.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_TEXT);
        // The content text is searched first and the button second, so found.get(1) is the close
        // button.
        assertEquals(2, found.size());
        Button close = (Button) found.get(1);
        assertFalse(close.isEnabled());
        // Advancing the looper clock 2 seconds lets the countdown reach zero and enable the
        // button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(close.isEnabled());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void compactNumbersAndDivisionRoundHalfUp() {
        // 9999 is kept as it is, while 12500 gives 1.3, which is 1.25 rounded half up to one
        // decimal.
        assertEquals("9999", DecimalUtils.formatCompactNumber(9999));
        assertEquals("1.3", DecimalUtils.formatCompactNumber(12500));
        // 2 divided by 3 is 0.666…, which rounds half up at 2 places to 0.67.
        assertEquals("0.67", DecimalUtils.divideStrings("2", "3", 2));
        // Compared by value, 1.5 and 1.50 are equal, so neither is greater.
        assertFalse(DecimalUtils.isGreaterThan("1.5", "1.50"));
    }

    @Test
    public void webMenuHasANewButtonUntilItsBadgeIsCleared() {
        WebMenu menu = JSON.parseObject("{\"type\":1,\"buttons\":[{\"text\":\"Sign in\",\"badge\":2},"
                + "{\"text\":\"Invite\",\"badge\":1}]}", WebMenu.class);
        assertTrue(menu.isSingleLayout());
        assertTrue(menu.hasNewButton());
        // The first button keeps its badge of 2, yet hasNewButton turns false, so only the cleared
        // button's badge of 1 counted as new.
        menu.getButtons().get(1).clearBadge();
        assertFalse(menu.hasNewButton());
    }

    @Test
    public void stepRecordReadsTheStepUploadData() {
        StepData sent = new StepData();
        sent.currentStep = 4200;
        sent.totalStep = 90000;
        sent.uploadStepTime = 1700000000000L;
        // Written as StepData and read as StepRecord, so all three values carry over only if the
        // JSON names match; the Long list shows the record holds them as longs.
        StepRecord record = JSON.parseObject(JSON.toJSONString(sent), StepRecord.class);
        assertEquals(List.of(4200L, 90000L, 1700000000000L),
                List.of(record.currentStep, record.totalStep, record.uploadStepTime));
    }
}
