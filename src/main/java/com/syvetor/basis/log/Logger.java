/*
 * Info-level logcat wrapper that turns a null message into an empty string.
 */
package com.syvetor.basis.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg == null ? "" : msg);
    }
}
