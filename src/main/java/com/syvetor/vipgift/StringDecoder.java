package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/** Hidden-string holder: returns the given bytes as text, unchanged (the key is not applied). */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
