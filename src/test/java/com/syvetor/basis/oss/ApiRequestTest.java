/*
 * Starts a JDK HttpServer on a free loopback port before each test and points the app's API host
 * at it, so the real request code runs end to end. The server records the method, URI and body of
 * the last request in a shared reference and always replies with the same small JSON, using the
 * status held in a field that a test can change before sending. Results are delivered through the
 * main looper, so await alternates idling the looper and sleeping until a result arrives.
 */
package com.syvetor.basis.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.web.withdraw.WithdrawApi;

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

/** The API layer's requests reach a local server, and its answer (or error status) reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private HttpServer server;
    /**
     * Read on the server thread at reply time, so a test must set it before issuing its request.
     */
    private int status = 200;
    /**
     * Written by the server's thread and read by the test thread, hence an atomic reference.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the actual one is read back when setting the
        // API host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Method, URI and body are joined with spaces so a test can split them into three
            // parts; the body comes last because it may itself hold spaces.
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] answer = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AppSettings.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Gives up after 250 rounds of 20 ms, about five seconds, leaving the reference null so the
     * caller's next access fails.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void withdrawPostsSignedBodyAndListenerGetsAnswer() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        WithdrawApi.getInstance().submitWithdraw("w-1", "alipay", 3, answer::set, e -> { });
        await(answer);
        assertEquals("ok", answer.get().getString("msg"));
        String[] request = seen.get().split(" ", 3);
        assertEquals("POST", request[0]);
        // Withdraw posts to a path made of the app id.
        assertEquals("/" + AppConfig.APP_ID, request[1]);
        JSONObject body = new JSONObject(request[2]);
        // The amount 3 and the package name sit inside the data object, and the signature is a
        // 32-character string beside it.
        assertEquals(3, body.getJSONObject("data").getInt(""));
        assertEquals(AppContext.getContext().getPackageName(), body.getJSONObject("data").getString("pkg"));
        assertEquals(32, body.getString("sign").length());
    }

    @Test
    public void withdrawErrorStatusGoesToErrorListener() throws Exception {
        // Setting the status before the request makes the server answer 500, which must reach the
        // error listener with the response attached.
        status = 500;
        AtomicReference<VolleyError> error = new AtomicReference<>();
        WithdrawApi.getInstance().submitWithdraw("w-2", "wx", 1, r -> { }, error::set);
        await(error);
        assertNotNull(error.get().networkResponse);
        assertEquals(500, error.get().networkResponse.statusCode);
    }

    @Test
    public void configRequestSendsSignedQuery() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new ConfigRequest(AppContext.getContext()).requestJson(answer::set, e -> { });
        await(answer);
        assertEquals(0, answer.get().getInt("code"));
        String request = seen.get();
        // The config request is a GET to the root path with its fields in the query string.
        assertTrue(request, request.startsWith("GET /?"));
        assertTrue(request, request.contains("pkg=" + AppContext.getContext().getPackageName()));
        // The pattern requires sign to be the last query parameter and 32 lowercase hex
        // characters, followed by the space before the body.
        assertTrue(request, request.matches("GET /\\?.*&sign=[0-9a-f]{32} .*"));
    }
}
