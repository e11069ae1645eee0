package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.report.ReportProvider;
import com.syvetor.basis.componentprovider.report.VolleyReportProvider;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.step.web.StepWebInterface;
import com.syvetor.yyw.utils.DisplayModeReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ComponentWiringTest {
    private final ComponentManager components = ComponentManager.Companion.getInstance();

    @Test
    public void applicationHandsOutTheRealServices() {
        assertSame(GZSyhManager.Companion.getInstance(), components.getSyhService());
        assertTrue(components.getMainBusinessService() instanceof StepMainBusinessService);
        assertSame(components.getMainBusinessService(), components.getMainBusinessService());
        assertTrue(components.getWebBusinessService().getWebInterface() instanceof StepWebInterface);
        assertNotSame(components.getWebBusinessService().getWebInterface(), components.getWebBusinessService().getWebInterface());
    }

    @Test
    public void displayModeEventIsRecordedByTheEventReporter() {
        ShadowLog.clear();
        DisplayModeReporter.reportDisplayModeEnter();
        assertEquals(1, ShadowLog.getLogsForTag(EventReporter.TAG).size());
    }

    @Test
    public void usageDurationIsPostedToTheReportAddress() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/usage", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                body.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/usage";
            components.register(ReportProvider.class, new VolleyReportProvider(RuntimeEnvironment.getApplication(), url));
            AtomicReference<JSONObject> answer = new AtomicReference<>();
            components.getReportProvider().reportUsageDuration(true, 60, Collections.singletonMap("last", "5"),
                    answer::set, error -> { throw new AssertionError(error); });
            for (int i = 0; i < 100 && answer.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            JSONObject sent = new JSONObject(body.get());
            assertEquals(60, sent.getInt("duration"));
            assertTrue(sent.getBoolean("newUser"));
            assertEquals("5", sent.getString("last"));
        } finally {
            server.stop(0);
        }
    }
}
