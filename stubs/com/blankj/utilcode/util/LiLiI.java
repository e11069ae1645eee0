// Stand-in for blankj utilcode (obfuscated EncodeUtils): URL-encodes a string as UTF-8.
package com.blankj.utilcode.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LiLiI {

    private LiLiI() {
    }

    /** urlEncode(input). */
    public static String l1IIilllIiLi(String input) {
        if (input == null || input.isEmpty()) return "";
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
