/*
 * Keeps the app's configuration strings (app common info, ocean app id, outer config, other config
 * and custom args) in memory fields backed by one MMKV store, so the values outlive the process.
 * Setters write both the field and the store but ignore empty input, and getters fall back to the
 * store when the field is empty, caching what they read. The fetch methods answer at once when a
 * value is known; otherwise they wait on the component config provider and then read again.
 * saveAppCommonInfo fills the id config, the ocean app id and the other config from one JSON
 * object.
 */
package com.syvetor.basis.config2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.cache2.CacheStore;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.StorageProvider;
import com.syvetor.vipgift.ByteStrings;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class AppConfigManager {
    /**
     * Every instance asks StorageProvider for the store under the same decoded id.
     */
    private final MMKV kvStore;
    /**
     * Parsed form of the app common info; null until it is saved or lazily parsed from the store
     * by getAppConfig.
     */
    private AppIdConfig appIdConfig;
    private String oceanAppId;
    private String outerConfig;
    private String otherConfig;
    private String customArgs;
    // 存储在config中的应用id配置信息
    private static final String KEY_APP_CONFIG
            = ByteStrings.decode(new byte[]{}, new byte[]{});
    // 存储在config中的oceanAppId
    private static final String KEY_OCEAN_APP_ID
            = ByteStrings.decode(new byte[]{}, new byte[]{});
    // 存储在config中的 外部配置信息
    private static final String KEY_OUTER_CONFIG
            = ByteStrings.decode(new byte[]{}, new byte[]{});
    // 存储在config中的 其他配置信息
    private static final String KEY_OTHER_CONFIG
            = ByteStrings.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_ARGS
            = ByteStrings.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BACKUP_CONFIG
            = ByteStrings.decode(new byte[]{}, new byte[]{});

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class ConfigHolder {
        private static final AppConfigManager instance = new AppConfigManager();
    }

    public static AppConfigManager getInstance() {
        return ConfigHolder.instance;
    }

    public AppConfigManager() {
        kvStore = StorageProvider.getInstance().getMmkv(ByteStrings.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 初始化成功，存储 应用下全部 的id信息
     *
     * @param appCommonInfoJO 应用通用信息
     */
    public void saveAppCommonInfo(JSONObject appCommonInfoJO) {
        // A null object leaves all state unchanged. If parsing throws, neither appIdConfig nor the
        // stored JSON is updated, but the two setters below still run because they sit outside the
        // try.
        if (appCommonInfoJO != null) {
            try {
                String configJSONStr = appCommonInfoJO.toString();
                appIdConfig = JSON.parseObject(configJSONStr, AppIdConfig.class);
                kvStore.encode(KEY_APP_CONFIG, configJSONStr);
            } catch (Exception ignore) {
            }
            getInstance().setOceanAppId(appCommonInfoJO.optString(ByteStrings.decode(new byte[]{}, new byte[]{})));
            getInstance().setOtherConfig(appCommonInfoJO.optString(ByteStrings.decode(new byte[]{}, new byte[]{})));
        }
    }

    public AppIdConfig getAppConfig() {
        // Lazy load: the stored JSON is parsed on first use; if nothing comes back, the field
        // stays null and the next call tries again.
        if (appIdConfig == null) {
            try {
                appIdConfig = JSON.parseObject(kvStore.decodeString(KEY_APP_CONFIG), AppIdConfig.class);
            } catch (Exception ignore) {
            }
        }
        return appIdConfig;
    }

    public void setOceanAppId(String oceanAppId) {
        // Empty or null values are ignored, so these setters can never clear a stored value.
        if (!TextUtils.isEmpty(oceanAppId)) {
            this.oceanAppId = oceanAppId;
            kvStore.encode(KEY_OCEAN_APP_ID, oceanAppId);
        }
    }

    /**
     * 回显存储外部配置
     *
     * @param cachedConfigStr 外部配置的 json string
     */
    public void setOuterConfig(String cachedConfigStr) {
        if (!TextUtils.isEmpty(cachedConfigStr)) {
            this.outerConfig = cachedConfigStr;
            kvStore.encode(KEY_OUTER_CONFIG, cachedConfigStr);
        }
    }

    public void fetchOuterConfig(Callback<String> callback) {
        // The memory field is checked first, then the store via getOuterConfig, which also caches
        // what it reads into outerConfig, the field passed to the callback.
        if (!TextUtils.isEmpty(outerConfig)) {
            callback.accept(outerConfig);
            return;
        }
        if (!TextUtils.isEmpty(getOuterConfig())) {
            callback.accept(outerConfig);
            return;
        }

        // Nothing is known yet, so the value is read again once the config provider signals; the
        // ready flag is not checked, so the callback may get an empty or null value.
        ComponentManager.Companion.getInstance().getConfigProvider().waitForConfig(new Callback<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                callback.accept(getOuterConfig());
            }
        });
    }

    /**
     * 保存用户透传字段
     *
     * @param customArgs 用户透传字段
     */
    public void saveCustomArgs(String customArgs) {
        if (!TextUtils.isEmpty(customArgs)) {
            this.customArgs = customArgs;
            kvStore.encode(KEY_CUSTOM_ARGS, customArgs);
            // The raw string is already stored. This step only runs if it parses as a JSON object,
            // which is then extended with two fixed-key entries, one a fixed value and one the raw
            // string itself, and handed to CacheStore. Input that is not JSON is kept but not
            // passed on.
            try {
                JSONObject originCustomArgs = new JSONObject(customArgs);
                originCustomArgs.put(ByteStrings.decode(new byte[]{}, new byte[]{}), ByteStrings.decode(new byte[]{}, new byte[]{}));
                originCustomArgs.put(ByteStrings.decode(new byte[]{}, new byte[]{}), customArgs);
                CacheStore.putValue(originCustomArgs);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 异步获取用户透传字段
     *
     * @param callback 接收透传字段的回调
     */
    public void fetchCustomArgs(Callback<String> callback) {
        String customArgs = getCustomArgs();
        if (!TextUtils.isEmpty(customArgs)) {
            callback.accept(customArgs);
            return;
        }
        ComponentManager.Companion.getInstance().getConfigProvider().waitForConfig(new Callback<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                callback.accept(getCustomArgs());
            }
        });
    }

    public void setOtherConfig(String otherConfig) {
        if (!TextUtils.isEmpty(otherConfig)) {
            this.otherConfig = otherConfig;
            kvStore.encode(KEY_OTHER_CONFIG, otherConfig);
        }
    }

    public void fetchOtherConfig(Callback<String> callback) {
        String otherConfig = getOtherConfig();
        if (!TextUtils.isEmpty(otherConfig)) {
            callback.accept(otherConfig);
            return;
        }

        ComponentManager.Companion.getInstance().getConfigProvider().waitForConfig(new Callback<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                callback.accept(getOtherConfig());
            }
        });
    }

    public String getOuterConfig() {
        if (TextUtils.isEmpty(outerConfig)) {
            outerConfig = kvStore.decodeString(KEY_OUTER_CONFIG);
        }
        return outerConfig;
    }

    public String getOtherConfig() {
        if (TextUtils.isEmpty(otherConfig)) {
            otherConfig = kvStore.decodeString(KEY_OTHER_CONFIG);
        }
        return otherConfig;
    }

    public String getOceanAppId() {
        if (TextUtils.isEmpty(oceanAppId)) {
            oceanAppId = kvStore.decodeString(KEY_OCEAN_APP_ID);
        }
        return oceanAppId;
    }

    /** The app's common info as saved by {@link #saveAppCommonInfo}. */
    public String getConfigJson() {
        return kvStore.decodeString(KEY_APP_CONFIG);
    }

    /** The risk rules travel in the other config. */
    public String getRiskConfigJson() {
        return getOtherConfig();
    }

    public String getCustomArgs() {
        if (TextUtils.isEmpty(customArgs)) {
            customArgs = kvStore.decodeString(KEY_CUSTOM_ARGS);
        }

        return customArgs;
    }
}
