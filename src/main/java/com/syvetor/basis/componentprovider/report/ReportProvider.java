/*
 * Sends one usage-duration report; the Volley listeners receive the server's JSON reply or the
 * error, so callers learn the outcome only through them.
 */
package com.syvetor.basis.componentprovider.report;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

public interface ReportProvider {
    /** 上报使用时长（秒） */
    void reportUsageDuration(boolean accountCreatedToday, int seconds, Map<String, String> extraParams,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
