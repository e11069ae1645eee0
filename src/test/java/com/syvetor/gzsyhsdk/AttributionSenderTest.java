/*
 * Runs AttributionSender against a local HTTP server to check its retries. The first test answers
 * 500 once and then 200, and expects the same body twice. The second test targets a closed port
 * and counts executor runs. The target is the static attribution URL, set before each send.
 */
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AttributionSenderTest {
    @Test
    public void requestReachesTheServerAndIsRetriedUntilSuccess() throws Exception {
        // Thread-safe list, because the server handler runs on its own thread.
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Released after two requests have been answered.
        CountDownLatch two = new CountDownLatch(2);
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            // Only the status differs between the two answers: 500 for the first request, 200 for
            // the second, with the same body both times.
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
            // The body received is the inner request object alone, as the assertion below shows.
            new AttributionSender(Executors.newSingleThreadExecutor()).send(new JSONObject().put("request", request));
            assertTrue(two.await(10, TimeUnit.SECONDS));
            // Short wait so that any third request would arrive before the list is checked for
            // exactly two.
            Thread.sleep(300);
            assertEquals(List.of(request.toString(), request.toString()), bodies);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableServerIsRetriedTwiceThenLeft() throws Exception {
        // Binds a free loopback port and closes it again, so connections to that port are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        AtomicInteger sends = new AtomicInteger();
        // Counts every task handed to the executor, one per send attempt.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable command) {
                sends.incrementAndGet();
                super.execute(command);
            }
        };
        AttributionSender.setAttributionUrl("http://127.0.0.1:" + port + "/attribution");
        new AttributionSender(executor).send(new JSONObject().put("request", new JSONObject()));
        // Polls up to 100 × 50 ms = 5 s for three completed tasks: the first send plus two
        // retries.
        for (int i = 0; i < 100 && executor.getCompletedTaskCount() < 3; i++) Thread.sleep(50);
        assertEquals(3, sends.get());
        assertEquals(3, executor.getCompletedTaskCount());
    }
}
