/*
 * Two static aliases, decode and decrypt, both pass their arguments unchanged to
 * StringDecoder.decode.
 */
package com.syvetor.vipgift;

/** Hidden-string holder, same as {@link StringDecoder}. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
