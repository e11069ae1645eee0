// Stand-in for ByteDance AppLog's attribution plugin: start-up only; no attribution request is made here.
package com.bytedance.applog.attribution;

public class AttributionHelper {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
