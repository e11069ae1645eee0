package com.syvetor.basis.net;

import android.content.Context;

import com.syvetor.basis.config.AppConfig;

import java.util.Map;
import java.util.TreeMap;

/** A signed form request: the common parameters, sorted by key, sent to {@link #getUrl()} with the time of sending. */
public abstract class BaseRequest {
    protected final Context context;
    protected final Map<String, String> params = new TreeMap<>();

    protected BaseRequest(Context context) {
        this.context = context;
        params.put("prdId", AppConfig.APP_ID);
        params.put("pkg", context.getPackageName());
    }

    protected abstract String getUrl();
}
