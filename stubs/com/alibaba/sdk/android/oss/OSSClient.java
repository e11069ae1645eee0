// Stand-in for Aliyun OSS OSSClient: asyncPutObject sends the file by a signed HTTP PUT to <endpoint>/<bucket>/<key> on a worker thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each upload gets its own new thread and puts the bucket in the URL path, whereas the SDK runs
 * requests on a thread pool and addresses the bucket as a bucket.endpoint host name.
 */
public class OSSClient {

    private static final String CONTENT_TYPE = "application/octet-stream";

    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        String e = endpoint == null ? "" : endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) e = "https://" + e;
        this.endpoint = e.endsWith("/") ? e.substring(0, e.length() - 1) : e;
        this.credentials = credentialProvider;
    }

    /**
     * Returns nothing, where the SDK returns an OSSAsyncTask that can cancel the upload or wait
     * for its result.
     */
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (callback != null) callback.onSuccess(request, result);
            } catch (ServiceException e) {
                if (callback != null) callback.onFailure(request, null, e);
            } catch (Exception e) {
                if (callback != null) callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            }
        }, "oss-put").start();
    }

    private PutObjectResult putObject(PutObjectRequest request) throws Exception {
        File file = new File(request.getUploadFilePath());
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String token = credentials == null ? null : credentials.getSecurityToken();
        // an empty bucket would make the path "//key", which reads as a host name
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + resource.replaceFirst("^//", "/")).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(file.length());
        conn.setRequestProperty("Content-Type", CONTENT_TYPE);
        conn.setRequestProperty("Date", date);
        if (token != null && !token.isEmpty()) conn.setRequestProperty("x-oss-security-token", token);
        if (credentials != null) {
            // OSS header signature: HMAC-SHA1 over verb, md5, type, date, oss headers and resource
            String toSign = "PUT\n\n" + CONTENT_TYPE + "\n" + date + "\n"
                    + (token != null && !token.isEmpty() ? "x-oss-security-token:" + token + "\n" : "") + resource;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(credentials.getSecretKeyId()).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            conn.setRequestProperty("Authorization", "OSS " + credentials.getAccessKeyId() + ":" + signature);
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            byte[] buf = new byte[8192];
            long sent = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) request.getProgressCallback().onProgress(request, sent, file.length());
            }
        }
        int code = conn.getResponseCode();
        try {
            if (code / 100 != 2) {
                String body = readAll(conn.getErrorStream());
                throw new ServiceException(code, conn.getResponseMessage(), body);
            }
            readAll(conn.getInputStream());
            return new PutObjectResult(code, conn.getHeaderField("ETag"), conn.getHeaderField("x-oss-request-id"));
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
