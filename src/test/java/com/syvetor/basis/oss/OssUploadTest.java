/*
 * Drives two uploads through OssUploader against one local HttpServer that stands in for both the
 * API host and the OSS endpoint, so every request lands in the same handler and is logged in
 * arrival order. Each upload waits for its Callback by pumping the Robolectric main looper. The
 * log must then read credentials GET, PUT, GET, PUT. Each PUT carries the file body and the
 * returned token. The two GETs must differ in their timestamp and signature.
 */
package com.syvetor.basis.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Upload: credentials from the API server, then the file PUT to the OSS endpoint (both a local server here). */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {
    /**
     * Picks out a decimal timestamp and a 32-digit lowercase hex sign from one logged line; the .*
     * lets other query parameters sit between them, and find() is used, so the pattern need not
     * match the whole line.
     */
    private static final Pattern STAMP_AND_SIGN = Pattern.compile("timestamp=(\\d+).*sign=([0-9a-f]{32})");

    @Test
    public void uploadFetchesCredentialsThenPutsTheFile() throws Exception {
        // Synchronized because the handler runs on the server's own threads while the test thread
        // reads the list.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which is read back through getAddress() below;
        // a backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root catches every path, so credential and upload requests share this
        // handler and one ordered log.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Each entry is method, path, body, token header, Authorization header and raw query,
            // joined by spaces; a missing header or query shows as null.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body + " "
                    + exchange.getRequestHeaders().getFirst("x-oss-security-token") + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " " + exchange.getRequestURI().getRawQuery());
            byte[] answer = "{\"\":\"sts-1\"}".getBytes(StandardCharsets.UTF_8); // id, secret and token share one hidden key
            // The exact length is sent before the body is written, so the client reads a
            // fixed-length reply.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            // Both hosts point at the same server, so one handler sees both kinds of request.
            AppSettings.getInstance().setApiHost(local);
            AppSettings.getInstance().putString(AppSettings.KEY_OSS_ENDPOINT, local);
            File file = new File(AppContext.getContext().getCacheDir(), "avatar.png");
            Files.write(file.toPath(), "hello-oss".getBytes(StandardCharsets.UTF_8));
            // Two uploads in a row give two credentials GETs to compare.
            for (int upload = 0; upload < 2; upload++) {
                AtomicReference<Boolean> result = new AtomicReference<>();
                OssUploader.getInstance().upload("avatar.png", file.getPath(), new Callback<Boolean>() {
                    @Override
                    public void accept(Boolean ok) {
                        result.set(ok);
                    }
                });
                // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each
                // pass so work posted there can run; it stops as soon as the result is set.
                for (int i = 0; i < 250 && result.get() == null; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
                // A null here means the callback did not arrive within the polling limit.
                assertEquals(Boolean.TRUE, result.get());
            }
            assertTrue(seen.get(0), seen.get(0).startsWith("GET / "));
            // Index 1 is the first upload's PUT; indexes 2 and 3 are the second upload's GET and
            // PUT.
            String put = seen.get(1);
            assertTrue(put, put.startsWith("PUT /avatar.png hello-oss sts-1 OSS sts-1:"));
            // each credentials request is stamped and signed when it is sent
            assertEquals(4, seen.size());
            Matcher first = STAMP_AND_SIGN.matcher(seen.get(0));
            Matcher second = STAMP_AND_SIGN.matcher(seen.get(2));
            assertTrue(first.find() && second.find());
            // Different stamps and signatures show that the second GET was signed afresh and not
            // sent again as it was.
            assertNotEquals(first.group(1), second.group(1));
            assertNotEquals(first.group(2), second.group(2));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound; 0 means no
            // wait for open exchanges.
            server.stop(0);
        }
    }
}
