/*
 * Tests of the start flow: opening the app from an entry point, drag-back while the wallpaper flow
 * is pending, sync listeners, and launch without a splash. setUp starts a local HTTP server on a
 * free port. Its handler logs each request path and answers with the current config string. setUp
 * then points the API host setting at that server and initialises ARouter, so OpenAppEntryManager
 * really fetches that config. The requests and results lists are copy-on-write because server and
 * callback threads write to them while the test thread polls.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.model.EventPair;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.manger.LaunchManager;
import com.syvetor.yyw.manger.ListenerHub;
import com.syvetor.yyw.manger.OpenAppEntryManager;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.sync.SyncManager;
import com.syvetor.yyw.wallpager.WallpaperStatus;
import com.syvetor.yyw.state.LaunchState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartFlowJobTest {
    private HttpServer server;
    /**
     * Volatile, because the test thread writes it and the server's handler thread reads it.
     */
    private volatile String config;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Boolean> results = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port; the real port is read back from getAddress
        // when building the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // The test must set config before any request; the handler sends it unchanged as the
            // body.
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length passed is the byte count of the UTF-8 body, not the character
            // count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppSettings.getInstance().putString(AppSettings.KEY_API_HOST, "http://127.0.0.1:" + server.getAddress().getPort());
        ARouter.init(app, ShowSplashScreenActivity.class);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Sets the entry and waits for one answer. It then checks that the single request went to
     * /yyw/config, that the answer was true, and that launchSource now holds the entry. It returns
     * the activity that was started.
     */
    private Intent openFrom(String entry) {
        OpenAppEntryManager.getInstance().setOpenAppEntry(entry, true, false, new ResultCallback<Boolean>() {
            @Override
            public void accept(Boolean applied) {
                results.add(applied);
            }
        });
        // The answer arrives on another thread after the HTTP round trip, so the test polls
        // instead of asserting at once.
        YywTestSupport.waitFor(() -> results.size() == 1);
        assertEquals("/yyw/config", requests.get(0));
        assertEquals(true, results.get(0));
        assertEquals(entry, LaunchState.launchSource);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void configuredEntryOpensItsPage() {
        // ARouter resolves the openEntry path in this config to ShowSplashScreenActivity, the
        // class the test expects to be started.
        config = "{\"data\":{\"enabled\":true,\"entryConfig\":{\"openEntry\":{\"path\":\"/gz_yyw/main/ShowSplashScreenActivity\"}}}}";
        assertEquals(ShowSplashScreenActivity.class.getName(), openFrom("widget").getComponent().getClassName());
    }

    @Test
    public void entryWithoutConfigOpensTheApp() {
        // With no entryConfig in the reply, the started activity must be the app's launcher
        // component.
        config = "{\"data\":{\"enabled\":true}}";
        Intent opened = openFrom("notification");
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opened.getComponent());
    }

    @Test
    public void dragBackBringsTheAppBackOnlyWhileTheWallpaperFlowIsPending() {
        YYWStartFlowManager flow = YYWStartFlowManager.Companion.getInstance();
        // Marking the flow pending also suppresses the wallpaper status, as the next assert
        // checks.
        flow.setPending(true);
        assertTrue(WallpaperStatus.getInstance().isSuppressed());
        flow.showDragBack();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
        flow.setPending(false);
        // Once pending is cleared, drag-back must start no activity.
        flow.showDragBack();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void syncRunsTheHubListenersUntilRemoved() {
        List<String> runs = new CopyOnWriteArrayList<>();
        List<EventPair> events = YywTestSupport.recordEvents();
        Runnable listener = () -> runs.add("synced");
        ListenerHub.getInstance().addListener(listener);
        // The first sync must run the listener once and record a yyw_sync event.
        SyncManager.Companion.getInstance().sync(1);
        YywTestSupport.waitFor(() -> runs.size() == 1);
        assertTrue(YywTestSupport.hasEvent(events, "yyw_sync"));
        ListenerHub.getInstance().removeListener(listener);
        SyncManager.Companion.getInstance().sync(1);
        // Waiting for the second yyw_sync event makes sure the second sync ran before checking
        // that the removed listener stayed silent.
        YywTestSupport.waitFor(() -> events.stream().filter(e -> "yyw_sync".equals(e.event)).count() == 2);
        assertEquals(List.of("synced"), runs);
    }

    @Test
    public void launchGoesOnAtOnceWithoutASplashWhenAdsAreOffOrThereIsNoPosition() {
        Callback<Boolean> next = new Callback<Boolean>() {
            @Override
            public void onResult(Boolean shown) {
                results.add(shown);
            }
        };
        AppSettings.getInstance().putBoolean(AppSettings.KEY_AD_ENABLED, false);
        // With ads disabled, launch is expected to answer false without showing a splash.
        LaunchManager.getInstance().launch("yyw_splash_position", AppSettings.getInstance().getSetting(), next);
        AppSettings.getInstance().putBoolean(AppSettings.KEY_AD_ENABLED, true);
        // the app's callers all pass a hidden position
        LaunchManager.getInstance().launch("", AppSettings.getInstance().getSetting(), next);
        // Both answers must already be there without polling, so each launch called back right
        // away with false.
        assertEquals(List.of(false, false), results);
    }
}
