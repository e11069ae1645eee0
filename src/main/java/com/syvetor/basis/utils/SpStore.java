/*
 * Wraps one MODE_PRIVATE SharedPreferences file opened through AppContext; each getInstance call
 * builds a new wrapper for the named file.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads one SharedPreferences file by name. */
public class SpStore {
    private final SharedPreferences prefs;

    private SpStore(String name) {
        // AppContext must already hold a context here, or construction throws.
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpStore getInstance(String name) {
        return new SpStore(name);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
