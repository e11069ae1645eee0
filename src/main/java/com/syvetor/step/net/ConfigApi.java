/*
 * Singleton Volley client that fetches remote config with a GET request. The URL is three
 * decrypted segments followed by AppConfig.APP_ID. The JSON response or error goes to the caller's
 * listeners, and the returned handle wraps the queued request.
 */
package com.syvetor.step.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecryptor;

import org.json.JSONObject;

public class ConfigApi extends BaseNetController {
    private static final ConfigApi instance = new ConfigApi();

    protected ConfigApi() {
        super(AppContext.getContext());
    }

    public static ConfigApi getInstance() {
        return instance;
    }

    @Override
    protected String getServiceName() {
        // No service name is given; loadConfig builds its URL itself and does not use a service
        // path.
        return null;
    }

    public RequestHandle loadConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        StringBuilder urlSb = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                .append(AppConfig.APP_ID);
        // Casting null to JSONObject selects the JSONObject constructor overload, so the GET is
        // sent with no request body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlSb.toString(), (JSONObject) null, listener, errorListener);
        requestQueue.add(request);
        // The handle wraps the same request that was queued, so the caller can refer to it after
        // it is sent.
        return RequestHandle.create(request);
    }
}
