/*
 * Persists a black box string, the time it was saved, a timeout value and a package string in one
 * MMKV store that StorageProvider opens by name. Every accessor goes back through getStore, so no
 * store handle is kept between calls. Reads fall back to "" for strings and 0 for longs when a key
 * has never been written.
 */
package com.syvetor.gzsyhsdk.blackbox;

import com.syvetor.basis.utils.StorageProvider;
import com.tencent.mmkv.MMKV;

public class BlackBoxCache {
    /**
     * Decoded once when the class loads; all four keys below are written into this one store.
     */
    private static final String storeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String blackBoxKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timestampKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timeoutKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String packageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getPackage() {
        return getStore().getString(packageKey, "");
    }

    public static void setTimeout(long timeout) {
        getStore().encode(timeoutKey, timeout);
    }

    /**
     * Returns 0 until setTimeout has been called at least once.
     */
    public static long getTimeout() {
        return getStore().getLong(timeoutKey, 0L);
    }

    public static void saveBlackBox(String blackBox) {
        getStore().encode(blackBoxKey, blackBox);
        // The save time is recorded on every save, so getSaveTimestamp follows the most recent
        // saveBlackBox and stays 0 before the first one.
        getStore().encode(timestampKey, System.currentTimeMillis());
    }

    public static long getSaveTimestamp() {
        return getStore().getLong(timestampKey, 0L);
    }

    public static void setPackage(String pkgStr) {
        getStore().encode(packageKey, pkgStr);
    }

    public static MMKV getStore() {
        return StorageProvider.getInstance().openStore(storeName);
    }

    public static String getBlackBox() {
        return getStore().getString(blackBoxKey, "");
    }
}
