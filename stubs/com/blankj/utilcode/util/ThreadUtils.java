// Stand-in for blankj utilcode ThreadUtils: runs work on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
