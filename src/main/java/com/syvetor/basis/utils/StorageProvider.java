/*
 * Opens MMKV stores by id through one shared instance, initializing MMKV on every lookup so
 * callers need no setup step; Prefs adds chainable long reads and writes.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** Key-value stores by id (MMKV). */
public class StorageProvider {
    private static final StorageProvider INSTANCE = new StorageProvider();

    public static StorageProvider getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv(String id) {
        // Must come before mmkvWithID, which needs MMKV initialized with a context.
        MMKV.initialize(AppContext.getContext());
        return MMKV.mmkvWithID(id);
    }

    public MMKV openStore(String name) {
        return getMmkv(name);
    }

    /** A store whose puts are saved at once. */
    public Prefs getPrefs(String name) {
        return new Prefs(getMmkv(name));
    }

    public static class Prefs {
        private final MMKV mmkv;

        Prefs(MMKV mmkv) {
            this.mmkv = mmkv;
        }

        /**
         * decodeLong returns def when the key is absent.
         */
        public long getLong(String key, long def) {
            return mmkv.decodeLong(key, def);
        }

        public Prefs putLong(String key, long value) {
            mmkv.encode(key, value);
            return this;
        }
    }
}
