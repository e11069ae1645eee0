package com.syvetor.gzsyhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.plugin.attribution.AttributionSender;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AttributionSenderTest {
    @Test
    public void requestReachesTheServerAndIsRetriedUntilSuccess() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        CountDownLatch two = new CountDownLatch(2);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(bodies.size() == 1 ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            two.countDown();
        });
        server.start();
        try {
            AttributionSender.setAttributionUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/attribution");
            JSONObject request = new JSONObject().put("did", "d-1");
            new AttributionSender(Executors.newSingleThreadExecutor()).send(new JSONObject().put("request", request));
            assertTrue(two.await(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            assertEquals(List.of(request.toString(), request.toString()), bodies);
        } finally {
            server.stop(0);
        }
    }
}
