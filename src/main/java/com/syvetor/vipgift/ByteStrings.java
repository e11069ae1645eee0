package com.syvetor.vipgift;

/** Hidden-string holder, same as {@link StringDecoder}. */
public final class ByteStrings {
    private ByteStrings() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
