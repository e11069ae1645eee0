/*
 * Shows a long toast with a custom layout, replacing any toast still on screen. The static toast
 * field is the shared state: each call cancels the previous toast on the main thread before
 * building a new one, so only the latest message stays visible.
 */
package com.syvetor.yyw.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.basis.utils.toast.ToastCompat;
import com.syvetor.yyw.R;

public class ToastUtils {
    private static Toast toast;

    private static View createToastView(Context context, CharSequence text) {
        View result = LayoutInflater.from(context).inflate(R.layout.hh_yyw_common_sytle1_toast_layout, null);
        TextView textView = result.findViewById(R.id.text);
        textView.setText(text);

        return result;
    }

    /**
     * Null or empty messages return before any work is queued.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        TaskExecutor.runOnMainThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            // Created with empty text because the inflated view set below supplies the message.
            toast = Toast.makeText(AppContext.getContext(), "", Toast.LENGTH_LONG);
            // Only on API level 25 is the new toast passed to ToastCompat.hookHandler.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat.hookHandler(toast);
            }
            toast.setView(createToastView(AppContext.getContext(), msg));
            toast.show();
        },false);
    }
}
