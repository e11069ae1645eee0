/*
 * Reads server-sent switches by parsing AppConfigManager's other-config JSON afresh on every
 * getter call, so no value is cached between calls.
 */
package com.syvetor.basis.utils;

import android.text.TextUtils;

import com.syvetor.basis.config2.AppConfigManager;

import org.json.JSONObject;

/** Switches sent by the server, read from the other config that {@link AppConfigManager} keeps. */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Empty or malformed text yields an empty object, so every getter returns its default instead
     * of throwing.
     */
    private JSONObject values() {
        String json = AppConfigManager.getInstance().getOtherConfig();
        try {
            return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getString(String key, String def) {
        return values().optString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return values().optBoolean(key, def);
    }

    /**
     * optLong also accepts numeric strings, e.g. "42" gives 42; a missing or non-numeric value
     * gives def.
     */
    public long getLong(String key, long def) {
        return values().optLong(key, def);
    }
}
