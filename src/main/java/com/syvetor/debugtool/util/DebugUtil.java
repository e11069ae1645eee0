/*
 * Helpers for the debug tool: copy a string to the clipboard, and build a multi-line summary of
 * the device.
 */
package com.syvetor.debugtool.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DebugUtil {
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static String getDeviceInfo(Context context) {
        // String concatenation turns a null Android ID into the text null.
        return "brand: " + Build.BRAND + "\nmodel: " + Build.MODEL + "\nandroid: " + Build.VERSION.RELEASE
                + " (sdk " + Build.VERSION.SDK_INT + ")\npackage: " + context.getPackageName()
                + "\nandroid id: " + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
