/*
 * Builds a Volley JSON request from an already signed parameter string, queues it on the shared
 * queue and returns a handle for cancelling it. A POST carries the string as a UTF-8 form body; a
 * GET appends it to the URL as its query.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Sends a signed parameter string: as a form POST, or as the query of a GET. */
public final class RequestSender {
    private RequestSender() {
    }

    public static RequestHandle send(boolean post, String url, String signedParams,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Request<JSONObject> request;
        if (post) {
            // The JSON body passed in is null; getBody below supplies the form bytes instead.
            request = new JsonObjectRequest(Request.Method.POST, url, (JSONObject) null, listener, errorListener) {
                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

                @Override
                public byte[] getBody() {
                    return signedParams.getBytes(StandardCharsets.UTF_8);
                }
            };
        } else {
            // Joins with & when the URL already has a query, so "a?x=1" plus "y=2" gives
            // "a?x=1&y=2".
            String full = url + (url.contains("?") ? "&" : "?") + signedParams;
            request = new JsonObjectRequest(Request.Method.GET, full, (JSONObject) null, listener, errorListener);
        }
        ApiClient.getRequestQueue(AppContext.getContext()).add(request);
        return RequestHandle.create(request);
    }
}
