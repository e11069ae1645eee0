// Stand-in for ByteDance AppLog's logger: writes to android.util.Log, "{}" placeholders filled in order.
package com.bytedance.applog.log;

import android.util.Log;

public class LoggerImpl {
    private static final LoggerImpl GLOBAL = new LoggerImpl();
    private static final String TAG = "AppLog";

    public static LoggerImpl global() {
        return GLOBAL;
    }

    private static String format(String message, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) break;
            sb.append(message, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(message.substring(from)).toString();
    }

    public void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void error(int category, String message, Object... args) {
        Log.e(TAG, category + " " + format(message, args));
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
