/*
 * Fetches the yyw configuration from the API path yyw/config and keeps the parsed result in
 * memory. loadConfig sends one request and reports through its callback whether a data object
 * arrived. requestOpenEntryConfig reloads on every call before handing out the open entry.
 * fetchEnabled reuses a config already held and loads only when none is held yet.
 */
package com.syvetor.yyw.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * yyw 的远程配置（开关、打开应用的入口配置），取自 API 服务的 yyw/config，取到后留在内存
 */
public class AppConfig extends BaseNetController {

    public static class ConfigData {
        /** 功能开关 */
        @JSONField(name = "enabled")
        public boolean enabled;

        @JSONField(name = "entryConfig")
        public EntryConfig entryConfig;

        public static class EntryConfig {
            /** 从桌面组件、通知、快捷方式打开应用时的配置 */
            @JSONField(name = "openEntry")
            public EntryItem openEntry;

            public static class EntryItem {
                /** 要打开的页面（ARouter 路径） */
                @JSONField(name = "path")
                public String path;
            }
        }
    }

    private static AppConfig instance;
    /**
     * Replaced by each response, and set back to null when the response has no data object;
     * volatile so callback threads see the latest value.
     */
    private volatile ConfigData data;

    private AppConfig() {
        super(AppContext.getContext());
    }

    /**
     * Created lazily on the first call; synchronized so two threads cannot create two instances.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return "yyw/config";
    }

    /** 从服务端取配置，回调是否取到 */
    public void loadConfig(ResultCallback<Boolean> callback) {
        try {
            // A JSONException while building the body reports false without sending any request.
            JSONObject body = ApiClient.buildRequestBody(ApiClient.buildBaseParams(context), AppInfo.getAppId());
            requestQueue.add(new NetRequest(getHost(), body, response -> {
                JSONObject json = response.optJSONObject("data");
                // Only the response's data object is parsed into ConfigData.
                data = json != null ? JSON.parseObject(json.toString(), ConfigData.class) : null;
                callback.accept(data != null);
            }, error -> callback.accept(false)));
        } catch (JSONException e) {
            callback.accept(false);
        }
    }

    /** 打开应用的入口配置，没有则为 null */
    public void requestOpenEntryConfig(ResultCallback<ConfigData.EntryConfig.EntryItem> callback) {
        loadConfig(new ResultCallback<Boolean>() {
            @Override
            public void accept(Boolean loaded) {
                ConfigData current = data;
                // A failed load, or a config without entryConfig, yields null.
                callback.accept(loaded && current.entryConfig != null ? current.entryConfig.openEntry : null);
            }
        });
    }

    /** 功能开关，配置已取到时直接回调 */
    public void fetchEnabled(ValueCallback<Boolean> callback) {
        ConfigData current = data;
        if (current != null) {
            callback.accept(current.enabled);
            return;
        }
        loadConfig(new ResultCallback<Boolean>() {
            @Override
            public void accept(Boolean loaded) {
                // A failed load reports false rather than any earlier value.
                callback.accept(loaded && data.enabled);
            }
        });
    }
}
