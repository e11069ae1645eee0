/*
 * Constants for crash-report setup: an SDK version code, a disabled debug flag, and string keys
 * that StringDecoder.decode produces when the class loads.
 */
package com.syvetor.bugly;

public final class BuglyConfig {
    public static final String APP_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SDK_VERSION_CODE = 1000200;
    public static final String VERSION_FORMAT = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG_MODE = false;

    public static final String META_DATA_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
