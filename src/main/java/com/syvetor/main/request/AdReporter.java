/*
 * Singleton that posts the given JSON to the eCPM path on the API host through the shared Volley
 * queue.
 */
package com.syvetor.main.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo;

import org.json.JSONObject;

/**
 * 把首个广告的 ecpm 以 JSON POST 到应用服务器（API 主机见 AppSettings）
 */
public class AdReporter {
    public static final String ECPM_PATH = "ad/ecpm";
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportEcpm(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Which host is used depends on the debug flag passed to the URL builder.
        String url = ApiClient.buildUrl("", ECPM_PATH, AppInfo.isDebug());
        // Volley runs the request off the calling thread and calls back with either the parsed
        // response or the error.
        ApiClient.getRequestQueue(AppContext.getContext())
                .add(new JsonObjectRequest(Request.Method.POST, url, params, listener, errorListener));
    }
}
