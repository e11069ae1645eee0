package com.syvetor.basis.utils;

import com.syvetor.gzsyhsdk.common.ServerTime;

/** Current time, corrected by the server time when it is known. */
public final class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return ServerTime.getCurrentTime();
    }
}
