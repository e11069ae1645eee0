/*
 * Requests a JSON configuration from the server through the shared request layer. requestJson
 * stamps the parameter map with the current time and signs the encoded parameters. It then builds
 * the URL from a fixed base plus getUrl() and hands the URL and both listeners to RequestSender.
 */
package com.syvetor.basis.oss;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.net.BaseRequest;
import com.syvetor.basis.net.RequestSender;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.vipgift.StringCipher;

import org.json.JSONObject;

public class ConfigRequest extends BaseRequest {

    protected ConfigRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        return StringCipher.decode(new byte[]{},
                new byte[]{});
    }

    public void requestJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Adding a fresh timestamp before signing makes each call's signed parameter string
        // differ.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestSender.send(false, ApiClient.buildUrl(StringCipher.decode(new byte[]{},
                        new byte[]{}), getUrl(),
                AppInfo.isDebug()), ApiClient.signParams(ApiClient.toParamString(params), AppInfo.isDebug()), listener, errorListener);
    }
}
