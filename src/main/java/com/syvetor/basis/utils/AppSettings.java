/*
 * Reads and writes the app's switches and addresses in one private SharedPreferences file, which
 * it looks up through AppContext on every call. Each key has a typed getter whose default decides
 * behaviour until a value is stored: ads, reports, cellular, usage and eCPM reports are on by
 * default, and the other switches are off. The API host comes from stored settings first and from
 * the manifest meta-data last. Writes use apply, so they reach disk asynchronously.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's stored settings (switches from config or the debug tool), with their defaults. */
public final class AppSettings {
    public static final String KEY_ONLINE_MODE = "online_mode";
    public static final String KEY_PERMISSION_WAIVED = "permission_waived";
    public static final String KEY_AD_ENABLED = "ad_enabled";
    public static final String KEY_REPORT_ENABLED = "report_enabled";
    public static final String KEY_CELLULAR_ENABLED = "cellular_enabled";
    /**
     * Switch for the usage-duration report, read by isEnabled.
     */
    public static final String KEY_ENABLED = "usage_report_enabled";
    public static final String KEY_ELDER_MODE = "elder_mode";
    public static final String KEY_ECPM_REPORT_ENABLED = "ecpm_report_enabled";
    public static final String KEY_ECPM_REPORT_FORCED = "ecpm_report_forced";
    /**
     * Flag for whether eCPM was reported; the reported value itself is stored under
     * KEY_REPORTED_ECPM.
     */
    public static final String KEY_ECPM_REPORTED = "ecpm_reported";
    public static final String KEY_REPORTED_ECPM = "reported_ecpm";
    public static final String KEY_REVIEW_MODE = "review_mode";
    public static final String KEY_TEST_SERVER = "test_server";
    public static final String KEY_RESTRICTED = "restricted";
    public static final String KEY_LAUNCH_SETTING = "launch_setting";
    public static final String KEY_SPLASH_SETTING = "splash_setting";
    /** Base address of the app's API server; the manifest meta-data of the same name is the default. */
    public static final String KEY_API_HOST = "api_host";
    /**
     * Debug host; when it is unset, getApiHost(true) falls back to KEY_API_HOST.
     */
    public static final String KEY_API_HOST_DEBUG = "api_host_debug";
    /** OSS endpoint for uploads; empty (the default) leaves the one the code names. */
    public static final String KEY_OSS_ENDPOINT = "oss_endpoint";

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call, so the first use must come after AppContext has an Application.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("basis_app_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background, but a read right after it already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean isOnlineMode() {
        return getBoolean(KEY_ONLINE_MODE, false);
    }

    public boolean isPermissionWaived() {
        return getBoolean(KEY_PERMISSION_WAIVED, false);
    }

    public boolean isAdEnabled() {
        // Ads stay on until a false is stored.
        return getBoolean(KEY_AD_ENABLED, true);
    }

    public boolean isReportEnabled() {
        return getBoolean(KEY_REPORT_ENABLED, true);
    }

    public boolean isCellularEnabled() {
        return getBoolean(KEY_CELLULAR_ENABLED, true);
    }

    /** Whether the usage-duration report runs. */
    public boolean isEnabled() {
        return getBoolean(KEY_ENABLED, true);
    }

    public boolean isElderMode() {
        return getBoolean(KEY_ELDER_MODE, false);
    }

    public boolean isEcpmReportEnabled() {
        return getBoolean(KEY_ECPM_REPORT_ENABLED, true);
    }

    public boolean isEcpmReportForced() {
        return getBoolean(KEY_ECPM_REPORT_FORCED, false);
    }

    public boolean isEcpmReported() {
        return getBoolean(KEY_ECPM_REPORTED, false);
    }

    public void setEcpmReported(boolean reported) {
        putBoolean(KEY_ECPM_REPORTED, reported);
    }

    public void setReportedEcpm(String ecpm) {
        putString(KEY_REPORTED_ECPM, ecpm);
    }

    /** The launch setting handed to the launch flow. */
    public String getSetting() {
        // Empty when nothing has been stored.
        return getString(KEY_LAUNCH_SETTING, "");
    }

    public String getSplashSetting() {
        return getString(KEY_SPLASH_SETTING, "");
    }

    /**
     * Lookup order in debug: the stored debug host, then the stored host, then the manifest
     * meta-data; release skips the debug key. With nothing stored and no meta-data, the result is
     * an empty string.
     */
    public String getApiHost(boolean debug) {
        String host = getString(debug ? KEY_API_HOST_DEBUG : KEY_API_HOST, null);
        if (host == null && debug) {
            host = getString(KEY_API_HOST, null);
        }
        return host != null ? host : metaData(KEY_API_HOST);
    }

    public String getOssEndpoint(String def) {
        String endpoint = getString(KEY_OSS_ENDPOINT, "");
        // A stored empty string also counts as unset, so the caller's default is returned.
        return endpoint.isEmpty() ? def : endpoint;
    }

    public void setApiHost(String host) {
        putString(KEY_API_HOST, host);
    }

    /**
     * Reads a string from the app's manifest meta-data; a missing bundle, a missing key or a
     * failed lookup gives an empty string.
     */
    private static String metaData(String key) {
        try {
            Context context = AppContext.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? "" : data.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
