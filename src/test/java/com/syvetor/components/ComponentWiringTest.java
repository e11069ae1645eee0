/*
 * Checks that ComponentManager hands out the app's real service implementations and that
 * DisplayModeReporter logs through EventReporter. It also checks that the usage reporter posts a
 * JSON body to the API host's usage path. That test points the API host at a local HttpServer. It
 * fires the reporter's tick method by reflection and waits for the body, sleeping and idling the
 * main looper.
 */
package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.report.VolleyReportProvider;
import com.syvetor.basis.alarm.UsageReporter;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.step.web.StepWebInterface;
import com.syvetor.yyw.utils.DisplayModeReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ComponentWiringTest {
    /**
     * ComponentManager is a singleton, so every test in the class reads the same instance.
     */
    private final ComponentManager components = ComponentManager.Companion.getInstance();

    @Test
    public void applicationHandsOutTheRealServices() {
        // assertSame: the syh service is the GZSyhManager instance itself.
        assertSame(GZSyhManager.Companion.getInstance(), components.getSyhService());
        assertTrue(components.getMainBusinessService() instanceof StepMainBusinessService);
        // Two calls give the same object, so the main business service is held once.
        assertSame(components.getMainBusinessService(), components.getMainBusinessService());
        assertTrue(components.getWebBusinessService().getWebInterface() instanceof StepWebInterface);
        // Each getWebInterface call gives a new StepWebInterface.
        assertNotSame(components.getWebBusinessService().getWebInterface(), components.getWebBusinessService().getWebInterface());
    }

    @Test
    public void displayModeEventIsRecordedByTheEventReporter() {
        // Clearing first makes the count of 1 mean exactly one log line from this call.
        ShadowLog.clear();
        DisplayModeReporter.reportDisplayModeEnter();
        assertEquals(1, ShadowLog.getLogsForTag(EventReporter.TAG).size());
    }

    @Test
    public void usageReporterStartedByTheAppPostsTheDurationToTheApiHost() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the usage path is served; a request to any other path gets the server's 404 and
        // leaves body null.
        server.createContext("/" + VolleyReportProvider.USAGE_PATH, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                body.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            // close() ends the exchange after the write, so the client sees the whole reply.
            exchange.close();
        });
        server.start();
        try {
            AppSettings.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort());
            // the minute timer that the app's start set going fires
            Method tick = UsageReporter.class.getDeclaredMethod("onTimerTick");
            tick.setAccessible(true);
            tick.invoke(null);
            // Up to 100 rounds of 50 ms, about five seconds, idling the main looper so work handed
            // back to it can run; it stops once the handler has stored the body.
            for (int i = 0; i < 100 && body.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            JSONObject sent = new JSONObject(body.get());
            // counted from the app's start, not from 1970
            assertTrue(sent.getInt("duration") < 60);
            // getBoolean throws if newUser is missing, so the key must be present and false.
            assertFalse(sent.getBoolean("newUser"));
        } finally {
            server.stop(0);
        }
    }
}
