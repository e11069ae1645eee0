/*
 * Holds eight decoded string keys, split between a primary and a secondary nested interface. Each
 * nested interface is initialized independently, so its keys are decoded the first time one of its
 * fields is read.
 */
package com.syvetor.gzsyhsdk.storage;

public interface StorageKeys {
    /**
     * Keys 1 through 5.
     */
    interface StorageKeysPrimary {
        String storageKey1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey2 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey3 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey4 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey5 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Keys 6 through 8.
     */
    interface StorageKeysSecondary {
        String storageKey6 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey7 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String storageKey8 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
