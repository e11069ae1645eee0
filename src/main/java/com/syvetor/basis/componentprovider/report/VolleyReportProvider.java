package com.syvetor.basis.componentprovider.report;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 把使用时长以 JSON POST 到上报地址
 */
public class VolleyReportProvider implements ReportProvider {
    private final Context context;
    private final String url;
    private RequestQueue queue;

    public VolleyReportProvider(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public synchronized void reportUsageDuration(boolean accountCreatedToday, int seconds, Map<String, String> extraParams,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject(extraParams);
        try {
            body.put("newUser", accountCreatedToday).put("duration", seconds);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
