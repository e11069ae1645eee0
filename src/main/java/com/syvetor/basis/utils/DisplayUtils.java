package com.syvetor.basis.utils;

import android.content.res.Configuration;

/** Screen facts. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** A small screen or a large font: layouts drop their spacing. */
    public static boolean isCompactLayout() {
        Configuration config = AppContext.getContext().getResources().getConfiguration();
        return config.screenHeightDp < 600 || config.fontScale > 1.15f;
    }
}
