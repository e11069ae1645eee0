package com.syvetor.basis.utils;

import com.syvetor.basis.config.AppConfig;

/** Request signatures: the hash of the values joined, then the app's sign key. */
public final class SignUtils {
    private SignUtils() {
    }

    public static String sign(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            sb.append(v == null ? "" : v);
        }
        if (AppConfig.get() != null && AppConfig.get().getSignKey() != null) {
            sb.append(AppConfig.get().getSignKey());
        }
        return HashUtils.hash(sb.toString());
    }
}
