/*
 * Runs the main AdLoader against a local HTTP server that answers {} with a JSON content type and
 * records each call's method and path. The test alternates idling the main looper and sleeping
 * until the completion callback fires, because the network call and its result cross threads.
 */
package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.main.adloader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class EcpmProbeTest {
    @Test
    public void firstAdOfThePlacementLoadsAndItsEcpmIsReported() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            // Pointing the API host at the local server routes the report there.
            AppSettings.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort());
            boolean[] done = {false};
            AdLoader.getInstance().setPlacement(42L);
            AdLoader.getInstance().loadAd(() -> done[0] = true);
            // Up to 200 rounds of idle plus 20 ms sleep, about 4 s in all.
            for (int i = 0; i < 200 && !done[0]; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(done[0]);
            // Exactly one call is made, a POST to /ad/ecpm. The reported flag is then set and the
            // video count is 1.
            assertEquals(List.of("POST /ad/ecpm"), paths);
            assertTrue(AppSettings.getInstance().isEcpmReported());
            assertEquals(1, ComponentManager.getInstance().getEcpmProvider().getEcpmStats().videoTimes);
        } finally {
            server.stop(0);
        }
    }
}
