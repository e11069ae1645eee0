/*
 * Wraps a queued Volley request so the caller can cancel it or ask whether it was canceled; create
 * and from both build the same handle around the given request.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/** What an API call returns: lets the caller cancel the request. */
public class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle from(Request<?> request) {
        return create(request);
    }

    public void cancel() {
        request.cancel();
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }
}
