/*
 * Runs a JDK HTTP server on a free loopback port, points the API host setting at it and calls
 * StepDataApi. The server records the method and body of the latest request. It answers with a
 * fixed JSON at the status the test chooses, so each test checks both what was posted and which
 * listener got the reply.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.step.net.StepDataApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The step API's requests reach a local server with the caller's values; its answer reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class StepDataApiTest {
    private HttpServer server;
    /**
     * Status the handler answers with; it is read on each request, so a test sets it before
     * calling the API.
     */
    private int status = 200;
    /**
     * Holds the latest request as the method, a space and the body. The server's thread writes it
     * and the test thread reads it.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the host
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The same body goes out with every status, so an error response still has one.
            byte[] answer = "{\"code\":0,\"todayStep\":77}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The host must point at this server before any API call builds its URL.
        AppSettings.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Stops with no delay so the port is released between tests.
        server.stop(0);
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, about five seconds, idling the main looper each time
        // to deliver responses posted there. On timeout it returns quietly, and the caller's next
        // assertion fails instead.
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The request body: POST, common params under "data", time and a signature. */
    private JSONObject postedBody() throws Exception {
        // A limit of 2 splits only at the first space, so spaces inside the JSON body survive.
        String[] request = seen.get().split(" ", 2);
        assertEquals("POST", request[0]);
        JSONObject body = new JSONObject(request[1]);
        assertEquals(AppContext.getContext().getPackageName(), body.getJSONObject("data").getString("pkg"));
        assertTrue(body.getLong("timestamp") > 0);
        // Only the signature's length is checked, not its value.
        assertEquals(32, body.getString("sign").length());
        return body;
    }

    @Test
    public void uploadSendsTheStepCountsAndListenerGetsAnswer() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // Errors are ignored here; if no answer arrives, answer stays null and the read below
        // fails.
        StepDataApi.getInstance().uploadStepData(1234, 5678, answer::set, e -> { });
        await(answer);
        assertEquals(77, answer.get().getInt("todayStep"));
        // the step JSON's keys are hidden strings (empty here), so the step data is the last value under ""
        JSONObject stepDataJson = postedBody().getJSONObject("data").getJSONObject("");
        JSONObject stepData = new JSONObject(stepDataJson.getString(""));
        // The counts arrive as the numbers passed in: 1234 current, 5678 total.
        assertEquals(1234, stepData.getLong("currentStep"));
        assertEquals(5678, stepData.getLong("totalStep"));
    }

    @Test
    public void queryErrorStatusGoesToErrorListener() throws Exception {
        // Set before the request, so the handler answers 503 and Volley calls the error listener
        // with that response attached.
        status = 503;
        AtomicReference<VolleyError> error = new AtomicReference<>();
        StepDataApi.getInstance().queryStepData(r -> { }, error::set);
        await(error);
        assertEquals(503, error.get().networkResponse.statusCode);
        // A query that fails must still have posted a well-formed, signed body.
        postedBody();
    }
}
