// Stand-in for blankj utilcode SizeUtils: dp to px.
package com.blankj.utilcode.util;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
