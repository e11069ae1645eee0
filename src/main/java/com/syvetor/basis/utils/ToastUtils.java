/*
 * Shows a short toast on the main thread, inline when already there, otherwise posted.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.Toast;

import com.syvetor.basis.utils.thread.ThreadExecutor;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        // The application context keeps the toast from holding the caller; a null context throws
        // here.
        Context app = context.getApplicationContext();
        ThreadExecutor.runOnMain(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show(), false);
    }
}
