/*
 * Keeps a server-anchored clock: setServerTime records the server time together with the monotonic
 * elapsedRealtime, and getCurrentTime adds the elapsed time since then. Until it is set, device
 * wall-clock time is used. A day comparison is included for timestamps.
 */
package com.syvetor.gzsyhsdk.common;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerTime {
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Integer.MIN_VALUE marks both bases as unset.
     */
    private static long serverTimeBase = Integer.MIN_VALUE;
    private static long elapsedBase = Integer.MIN_VALUE;

    public static long getCurrentTime() {
        if (serverTimeBase == Integer.MIN_VALUE || elapsedBase == Integer.MIN_VALUE) {
            return System.currentTimeMillis();
        }

        // elapsedRealtime is monotonic, so changing the device clock does not shift the derived
        // server time.
        long diff = SystemClock.elapsedRealtime() - elapsedBase;
        return diff + serverTimeBase;
    }

    public static void setServerTime(long currentTimeMillis) {
        serverTimeBase = currentTimeMillis;
        elapsedBase = SystemClock.elapsedRealtime();
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        return isSameShiftedDay(timeMillis1, timeMillis2);
    }

    // Compares days whose boundary lies at hour 16 of the epoch day instead of at 0
    public static boolean isSameShiftedDay(long timeMillis1, long timeMillis2) {
        long timeRemain1 = timeMillis1 / ONE_DAY_MILLIS * ONE_DAY_MILLIS;
        long timeRemain2 = timeMillis2 / ONE_DAY_MILLIS * ONE_DAY_MILLIS;

        // Example: 15:00 and 17:00 of the same epoch day differ, because only the 17:00 timestamp
        // moves to the next day bucket.
        if ((timeMillis1 % ONE_DAY_MILLIS) / ONE_HOUR_MILLIS >= 16) {
            timeRemain1 += ONE_DAY_MILLIS;
        }

        if ((timeMillis2 % ONE_DAY_MILLIS) / ONE_HOUR_MILLIS >= 16) {
            timeRemain2 += ONE_DAY_MILLIS;
        }

        // diff is only 0 or Long.MAX_VALUE, so the final test is equivalent to bucket equality.
        long diff = timeRemain1 == timeRemain2 ? 0 : Long.MAX_VALUE;

        return diff < ONE_HOUR_MILLIS;
    }
}
