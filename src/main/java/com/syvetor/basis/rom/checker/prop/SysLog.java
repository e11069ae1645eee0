package com.syvetor.basis.rom.checker.prop;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Thin wrappers over android.util.Log that tag every message with one tag decoded once when the
 * class loads.
 */
public class SysLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable th) {
        Log.e(TAG, msg, th);
    }
}
