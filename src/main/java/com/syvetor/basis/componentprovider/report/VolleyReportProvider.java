/*
 * Turns a usage-duration report into a JSON POST on the shared Volley request queue from
 * ApiClient. The method returns once the request is queued, and listener or errorListener hears
 * the result later.
 */
package com.syvetor.basis.componentprovider.report;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.utils.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 把使用时长以 JSON POST 到应用服务器（API 主机见 AppSettings）
 */
public class VolleyReportProvider implements ReportProvider {
    public static final String USAGE_PATH = "usage/duration";
    private final Context context;

    public VolleyReportProvider(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void reportUsageDuration(boolean accountCreatedToday, int seconds, Map<String, String> extraParams,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // extraParams are copied first, so the newUser and duration keys written next replace any
        // same-named entries; for example, {duration: "5"} with seconds 30 sends 30.
        JSONObject body = new JSONObject(extraParams);
        try {
            body.put("newUser", accountCreatedToday).put("duration", seconds);
        } catch (JSONException e) {
            // Checked JSON errors surface as an unchecked exception, so the caller has no checked
            // exception to handle.
            throw new IllegalArgumentException(e);
        }
        String url = ApiClient.buildUrl("", USAGE_PATH, AppInfo.isDebug());
        ApiClient.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
