/*
 * Checks ARouter's routes under Robolectric. Fragment paths give new fragments with their extras
 * in the arguments, and an unknown path gives null. The provider path gives the one
 * StepMainBusinessService, also found by its interface. An activity path starts
 * YYWTransparentActivity, which gets its extra injected on create and then finishes.
 */
package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.main.StepMainFragment;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.yyw.activity.YYWTransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void fragmentRoutesGiveNewFragmentsWithTheirExtras() {
        // withString puts the extra into the fragment's arguments bundle.
        Object main = ARouter.getInstance().build("/step/main/StepMainFragment").withString("from", "test").navigation();
        assertTrue(main instanceof StepMainFragment);
        assertEquals("test", ((StepMainFragment) main).getArguments().getString("from"));

        // Query parameters in a Uri route become string arguments too, so tab=2 arrives as "2".
        Object preview = ARouter.getInstance().build(Uri.parse("/step/main/StepMain1Fragment?tab=2")).navigation();
        assertEquals("2", ((StepMain1Fragment) preview).getArguments().getString("tab"));
        // An unknown path gives null instead of throwing.
        assertNull(ARouter.getInstance().build("/no/such/page").navigation());
    }

    @Test
    public void providerRouteGivesOneInitialisedService() {
        Object service = ARouter.getInstance().build("/main_business/service/main").navigation();
        assertTrue(service instanceof StepMainBusinessService);
        // Lookup by interface gives the same instance as lookup by path, so the provider exists
        // once.
        assertSame(service, ARouter.getInstance().navigation(IMainBusinessService.class));
    }

    @Test
    public void activityRouteStartsTheActivityWhichGetsItsExtraInjected() {
        // the extra's key is a hidden string, so it is "" here, as YYWTransparentActivity$$ARouter$$Autowired makes it
        ARouter.getInstance().build("/gz_yyw/activity/YYWTransparentActivity").withString("", "night").navigation();
        // Under Robolectric the start is recorded on the application's shadow, and the intent is
        // taken from there.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YYWTransparentActivity.class.getName(), started.getComponent().getClassName());

        // Only create() runs, so both the injected field and the finishing state must be set by
        // the time onCreate returns.
        YYWTransparentActivity activity = Robolectric.buildActivity(YYWTransparentActivity.class, started).create().get();
        assertEquals("night", activity.type);
        assertTrue(activity.isFinishing());
    }
}
