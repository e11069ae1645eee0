package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/** A {@link BaseJsonRequest} whose encryption switch is called {@link #setEnabled}. */
public class NetRequest extends BaseJsonRequest {

    public NetRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public void setEnabled(boolean enabled) {
        setEncryptEnabled(enabled);
    }
}
