/*
 * Wraps one SharedPreferences file, the default or the common one named by SpNameProvider, with an
 * editor created lazily and kept across put calls. Reads go straight to the stored values and
 * don't see puts still pending in the editor until apply or commit. The put methods return this
 * for chaining. Each factory method builds a new instance, so pending edits belong to that
 * instance only; get and getInstance are the same as getDefault.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** SharedPreferences with a pending editor: get/put, then {@link #apply()} or {@link #commit()}. */
public class PrefsFactory {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsFactory(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsFactory getDefault(Context context) {
        return new PrefsFactory(context, SpNameProvider.getDefaultSpName());
    }

    public static PrefsFactory getCommon(Context context) {
        return new PrefsFactory(context, SpNameProvider.getCommonSpName());
    }

    public static PrefsFactory get(Context context) {
        return getDefault(context);
    }

    public static PrefsFactory getInstance(Context context) {
        return getDefault(context);
    }

    private SharedPreferences.Editor edit() {
        // Created on the first put and kept, so later puts join the same batch; it is never reset
        // after apply or commit.
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /** A copy of the stored set, which the caller may change. */
    public Set<String> getStringSet(String key, Set<String> def) {
        Set<String> set = prefs.getStringSet(key, def);
        // A null default with nothing stored returns null.
        return set == null ? null : new HashSet<>(set);
    }

    public PrefsFactory putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PrefsFactory putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PrefsFactory putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PrefsFactory putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
        return this;
    }

    /**
     * Writes asynchronously; commit instead blocks and reports success.
     */
    public void apply() {
        edit().apply();
    }

    public boolean commit() {
        return edit().commit();
    }
}
