package com.syvetor.vipgift;

/** Hidden-string holder, same as {@link StringDecoder}. */
public final class llLillil1_2 {
    private llLillil1_2() {
    }

    public static String IIIiLLLLll(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
