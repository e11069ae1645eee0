/*
 * Shared entry point that returns the MMKV store for an id from StorageProvider.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** MMKV stores by id, through {@link StorageProvider}. */
public class MmkvManager {
    private static final MmkvManager INSTANCE = new MmkvManager();

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv(String id) {
        return StorageProvider.getInstance().getMmkv(id);
    }
}
