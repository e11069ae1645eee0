/*
 * Holds two constants computed once when the interface loads: a key string, and a config id that
 * adds 100000 to the integer StringDecoder returns.
 */
package com.syvetor.vipgift.config;

import com.syvetor.vipgift.StringDecoder;

public interface AppConfig {

    interface ConfigValues {
        String key = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        int configId = Integer.parseInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) + 100000;
    }
}
