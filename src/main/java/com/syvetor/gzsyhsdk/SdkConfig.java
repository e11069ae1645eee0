/*
 * Holds SDK constants and per-session tuning values. getInstance returns the current session's
 * init parameters, or a shared default when there is no session or no parameters.
 */
package com.syvetor.gzsyhsdk;

import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.gzsyhsdk.core.SessionState;
import com.syvetor.vipgift.StringDecoder;

public final class SdkConfig
{
    /**
     * As a compile-time constant, this is inlined into callers, so changing it requires
     * recompiling them.
     */
    public static final boolean debugEnabled = false;
    public static final int versionCode = 1070102;

    /**
     * Unlike debugEnabled, these call StringDecoder.decode when the class initializes.
     */
    public static final String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secretIv = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String salt = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final SdkConfig DEFAULT = new SdkConfig();
    /**
     * volatile, so a write made on one thread is seen by reads on other threads.
     */
    public static volatile boolean testMode = false;

    // Settings of one SDK session (GZSyhManager's SessionState.initParams)
    public boolean deviceIdRestricted = false;
    public boolean oaidEnabled = true;
    public int loadTimeout = 10_000;
    public int retryCount = 1;
    /**
     * 45 × 60,000 = 2,700,000, computed as a long because of the L suffix.
     */
    public long cacheTime = 45 * 60_000L;

    public static SdkConfig getInstance() {
        SessionState state = GZSyhManager.Companion.getInstance().getState();
        // Both null cases fall back to DEFAULT, one instance shared by all such callers, so
        // writing its public fields changes it for every one of them.
        return state != null && state.getInitParams() != null ? state.getInitParams() : DEFAULT;
    }

    public boolean isDeviceIdRestricted() {
        return deviceIdRestricted;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getCacheTime() {
        return cacheTime;
    }


}
