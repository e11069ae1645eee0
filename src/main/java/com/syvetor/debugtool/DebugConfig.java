/*
 * Build-time settings for the debug tool: a disabled on-off flag, plus storage directory and key
 * strings decoded at class load.
 */
package com.syvetor.debugtool;

/**
 * 调试工具相关配置
 */

public final class DebugConfig {
    public static final boolean ENABLED = false;

    public static final String STORAGE_DIR = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String STORAGE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
