/*
 * Static helpers for the app's HTTP API: a Volley queue cached per application context, URL
 * joining, and common device and app parameters. It also builds signed bodies and query strings.
 * getCommonParams produces the parameters that wrapParams and buildRequestBody wrap with a
 * timestamp and signature. buildUrl joins the host from AppSettings with path parts.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.SignUtils;
import com.syvetor.basis.utils.channel.ChannelUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's API client: host (a setting, {@link AppSettings#getApiHost}), URLs, common parameters,
 * signatures and the shared Volley queue.
 */
public final class ApiClient {
    /**
     * Shared queue, rebuilt when a different application context is passed; guarded by the class
     * lock in getRequestQueue.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    private ApiClient() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Comparing application contexts rather than the given context lets activities share one
        // queue, which is built only on first use or when that context changes.
        if (queue == null || queueContext != context.getApplicationContext()) {
            queueContext = context.getApplicationContext();
            queue = Volley.newRequestQueue(queueContext);
        }
        return queue;
    }

    public static String getHost(boolean debug) {
        return AppSettings.getInstance().getApiHost(debug);
    }

    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    /** host + the given path parts, joined by single slashes; empty parts are left out. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/' && !part.startsWith("/")) {
                sb.append('/');
            } else if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/' && part.startsWith("/")) {
                part = part.substring(1);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildUrl(String host, String prefix, String servicePath, boolean debug) {
        return join(host, prefix, servicePath);
    }

    /** URL on the API host of this build (debug or release). */
    public static String buildUrl(String prefix, String path, boolean debug) {
        return join(getHost(debug), prefix, path);
    }

    /**
     * Argument order differs from the other overloads: path comes before host, and appId is
     * appended as the last path part.
     */
    public static String buildUrl(String path, String host, String appId) {
        return join(host, path, appId);
    }

    public static JSONObject getCommonParams(Context context) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("prdId", AppConfig.APP_ID);
        params.put("pkg", context.getPackageName());
        params.put("channel", getChannel(context));
        params.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("sysVersion", Build.VERSION.SDK_INT);
        // Version fields are added only after AppConfig.init; before that the params lack them.
        if (AppConfig.get() != null) {
            params.put("version", AppConfig.get().getVersionName());
            params.put("versionCode", AppConfig.get().getAppVersionCode());
        }
        return params;
    }

    public static JSONObject buildBaseParams(Context context) throws JSONException {
        return getCommonParams(context);
    }

    /** The request body: the params under "data", with time and signature. */
    public static JSONObject wrapParams(JSONObject params, boolean debug) throws JSONException {
        long time = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        body.put("data", params);
        body.put("timestamp", time);
        // Signs the exact JSON text of params together with the timestamp stored beside it, so
        // changing params after wrapping breaks the match.
        body.put("sign", SignUtils.sign(params.toString(), String.valueOf(time)));
        if (debug) {
            body.put("debug", true);
        }
        return body;
    }

    public static JSONObject buildRequestBody(JSONObject params, String appId) throws JSONException {
        JSONObject body = wrapParams(params, false);
        // Added after signing, so prdId is outside the signed data.
        body.put("prdId", appId);
        return body;
    }

    /** "k1=v1&k2=v2" in the map's order, values URL-encoded. */
    public static String toParamString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded, not keys, and null values become empty strings. Example:
            // {a:"x y", b:null} gives "a=x%20y&b=".
            sb.append(e.getKey()).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }

    public static String signParams(String paramString, boolean debug) {
        // The signature covers the string without the sign entry, and debug=1 is added after
        // signing. Example: "a=1" gives "a=1&sign=…", and an empty string gives "sign=…".
        String signed = paramString + (paramString.isEmpty() ? "" : "&") + "sign=" + SignUtils.sign(paramString);
        return debug ? signed + "&debug=1" : signed;
    }
}
