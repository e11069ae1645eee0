package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST of a JSON body, answered with JSON. The servers' body encryption is not known here:
 * with {@link #setEncryptEnabled} on, the flag is kept and the JSON is sent as it is.
 */
public class BaseJsonRequest extends JsonObjectRequest {
    private boolean encryptEnabled;

    public BaseJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
    }

    public void setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }
}
