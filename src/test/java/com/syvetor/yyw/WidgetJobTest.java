package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.syvetor.basis.model.EventPair;
import com.syvetor.yyw.deskcomponent.BaseAppWidgetProvider;
import com.syvetor.yyw.deskcomponent.DeskComponentManager;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;
import com.syvetor.yyw.deskcomponent.WidgetPolytechnicActivity;
import com.syvetor.yyw.event.WidgetClickEvent;
import com.syvetor.yyw.state.AppFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {
    private final List<WidgetClickEvent> clicks = new CopyOnWriteArrayList<>();
    private Application app;
    private List<EventPair> events;

    @Subscribe
    public void onWidgetClick(WidgetClickEvent event) {
        clicks.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        events = YywTestSupport.recordEvents();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void widgetClickReachesWidgetPolytechnicActivityAndPostsItsEvent() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        assertTrue(!DeskComponentManager.INSTANCE.isComponentAdded(app));
        int id = widgets.createWidget(RechargeAppWidgetProvider4x1.class, R.layout.hh_yyw_widget_recharge_4x1);
        assertTrue(DeskComponentManager.INSTANCE.isComponentAdded(app));

        widgets.getViewFor(id).findViewById(R.id.hh_yyw_widget_open).performClick();
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetPolytechnicActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(BaseAppWidgetProvider.ACTION_CLICK, click.getAction());

        Robolectric.buildActivity(WidgetPolytechnicActivity.class, click).setup();
        YywTestSupport.waitFor(() -> clicks.size() == 1 && YywTestSupport.hasEvent(events, "yyw_widget_enabled"));
        assertTrue(AppFlags.widgetClicked);
    }
}
