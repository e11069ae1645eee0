/*
 * Flags emulators and test-key builds by matching the Build fingerprint, model, hardware and tags
 * against known markers.
 */
package com.syvetor.basis.utils.device;

import android.content.Context;
import android.os.Build;

/** Device checks. */
public final class DeviceCheckUtils {
    private DeviceCheckUtils() {
    }

    /** An emulator or test build rather than a user's phone. */
    public static boolean isSpecialDevice(Context context) {
        // String.valueOf turns a null field into "null" instead of throwing; lowercasing makes
        // these two checks case-insensitive.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        // Any single match returns true; MODEL and TAGS are compared case-sensitively.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || String.valueOf(Build.TAGS).contains("test-keys");
    }
}
