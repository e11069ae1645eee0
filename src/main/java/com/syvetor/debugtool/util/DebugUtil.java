package com.syvetor.debugtool.util;

import android.content.Context;

public class DebugUtil {
    public static void copyText(Context context, String text) {

    }

    public static String getDeviceInfo(Context context) {
        return "";
    }
}
