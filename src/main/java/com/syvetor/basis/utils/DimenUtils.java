/*
 * Converts between dp and pixels using the system display density; dp, toPixels and dp2px all give
 * the same result.
 */
package com.syvetor.basis.utils;

import android.content.res.Resources;

/** dp and px conversions by the screen density. */
public final class DimenUtils {
    private DimenUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int toPixels(float dp) {
        return dp2px(dp);
    }

    public static float px2dp(int px) {
        return px / density();
    }
}
