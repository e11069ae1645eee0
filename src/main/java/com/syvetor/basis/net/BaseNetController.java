package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.utils.AppInfo;

/** Base of the app's API classes: context, the shared Volley queue, and where the service lives. */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = ApiClient.getRequestQueue(context);
    }

    /** Name of the service on the API host; none by default. */
    protected String getServiceName() {
        return null;
    }

    protected String getServicePath() {
        return ApiClient.join(getServiceName());
    }

    /** Path of the API under the host; none by default. */
    protected String getApiPath() {
        return null;
    }

    protected String getHost() {
        return ApiClient.join(ApiClient.getHost(AppInfo.isDebug()), getApiPath());
    }
}
