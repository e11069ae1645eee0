/*
 * Drives step counting end to end. A step-counter sensor is added to Robolectric's sensor manager
 * and the counter service is started the way onAppStart starts it. Sensor readings are then fed in
 * while debug pages show the result. Readings are cumulative, so a displayed count is the distance
 * from the first reading seen, and a reading lower than the previous one counts as a counter that
 * restarted. The main business service's sticky refresh event and user-group handling are checked
 * as well.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.event.MainBusinessEvent;
import com.syvetor.step.consts.debug.StepDebugInformation2Activity;
import com.syvetor.step.consts.debug.StepDebugInformationActivity;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.step.step.StepCounterService;
import com.syvetor.step.utils.UserGroupTestManager;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.wallpager.ReviewSurfaceView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;


@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private Application app;
    private Sensor sensor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this sensor the manager has no step counter for the service to listen to.
        sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
    }

    /** onAppStart starts the counter service; the counting service is then run from that intent. */
    private void startCounting() {
        // onAppStart is given null, and the only effect checked is that it starts
        // StepCounterService.
        new StepMainBusinessService().onAppStart(null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepCounterService.class.getName(), started.getComponent().getClassName());
        // The intent onAppStart sent is replayed into a real service instance, and startCommand
        // runs its start path so that later sensor events reach it.
        Robolectric.buildService(StepCounterService.class, started).create().startCommand(0, 1);
    }

    private void walk(float counter) {
        // Sends one cumulative counter reading to every registered listener; the timestamp is
        // fixed because the tests depend only on the value.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{counter}).setTimestamp(1).build());
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void debugPageTextsFollowSensorEvents() {
        startCounting();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StepDebugInformationActivity.start(host);
        Activity page = Robolectric.buildActivity(StepDebugInformationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The first reading, 1000, is the baseline, so 1042 shows 42 steps today and in total,
        // over one day.
        walk(1000);
        walk(1042);
        ShadowLooper.idleMainLooper();
        assertEquals("42", text(page, R.id.tv_step));
        assertEquals("42", text(page, R.id.total_step));
        assertEquals("1", text(page, R.id.total_day));
        // 1100 against the same baseline gives 100, and these views update without idling the main
        // looper.
        walk(1100);
        assertEquals("100", text(page, R.id.tv_step));
        assertEquals("100", text(page, R.id.total_step));
    }

    @Test
    public void counterRestartAfterRebootAddsItsWholeCount() {
        startCounting();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StepDebugInformationActivity.start(host);
        Activity page = Robolectric.buildActivity(StepDebugInformationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // 5000 is the baseline and 5010 adds 10. 30 is below 5010, so it is read as a counter
        // restarted from zero and all 30 are added, giving 40.
        walk(5000);
        walk(5010);
        walk(30);
        assertEquals("40", text(page, R.id.tv_step));
    }

    @Test
    public void wallpaperDebugPageShowsSurfaceView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StepDebugInformation2Activity.start(host);
        Activity page = Robolectric.buildActivity(StepDebugInformation2Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling lets the fragment transaction run, so the container holds the fragment's root
        // view.
        ShadowLooper.idleMainLooper();
        ViewGroup fragmentRoot = (ViewGroup) ((ViewGroup) page.findViewById(R.id.fl_container)).getChildAt(0);
        assertTrue(fragmentRoot.getChildAt(0) instanceof ReviewSurfaceView);
    }

    @Test
    public void mainBusinessServicePostsRefreshAndFillsUserGroups() throws Exception {
        StepMainBusinessService service = new StepMainBusinessService();
        // Sticky events are cleared first so the check below sees only the event that
        // refreshMainPage posts.
        EventBus.getDefault().removeAllStickyEvents();
        service.refreshMainPage(null);
        assertTrue(EventBus.getDefault().getStickyEvent(MainBusinessEvent.class) != null);

        // The same decoded key names both the outer object and the field inside it that holds the
        // group letter.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        service.onUserGroupLoaded(new JSONObject().put(key, new JSONObject().put(key, "B")));
        // Groups 1 and 26 both read B, so the one loaded value fills each group number checked.
        assertEquals("B", UserGroupTestManager.getInstance().getTestGroup(1));
        assertEquals("B", UserGroupTestManager.getInstance().getTestGroup(26));
    }
}
