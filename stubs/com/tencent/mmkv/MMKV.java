// Stand-in for Tencent MMKV: a key-value store per id, persisted in a SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";

    private static Context sContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the folder the stores live in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // MMKV keeps memory-mapped files in its own root folder; this stub returns the
        // SharedPreferences folder, where its stores are kept.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    private static Context context() {
        try {
            // the running app wins over a context kept from before (tests start a fresh app each time)
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return app;
        } catch (Exception ignored) {
        }
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return sContext;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(context().getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        // The mode is ignored here, so MULTI_PROCESS_MODE gives no sharing across processes,
        // unlike MMKV.
        return mmkvWithID(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** SharedPreferences-style reads. */
    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).commit();
        return this;
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
