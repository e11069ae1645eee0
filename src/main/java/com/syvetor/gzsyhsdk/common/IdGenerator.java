/*
 * Produces random numbers and a hashed unique ID string; the ID mixes the device's Android ID with
 * random and time-based values.
 */
package com.syvetor.gzsyhsdk.common;

import android.os.SystemClock;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.HashUtils;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    public static int generateRandomInt() {
        Random random = new Random(System.nanoTime());
        // nextInt(899999999) gives 0 to 899999998, so the result always has nine digits, from
        // 100000000 to 999999998.
        return 100000000 + random.nextInt(899999999);
    }

    public static String generateUniqueId() {
        String androidId = "";

        try {
            // A restricted or missing Android ID leaves "" or null in the input, and the UUID and
            // clock values still make the hash input unique.
            androidId = DeviceInfo.getAndroidId(AppContext.getContext());
        } catch (Exception ignored) {
        }

        return HashUtils.hash(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }
}
