// Stand-in for blankj utilcode (obfuscated SizeUtils): dp to px.
package com.blankj.utilcode.util;

public final class iIL1i1iiI {

    private iIL1i1iiI() {
    }

    /** dp2px(dp). */
    public static int llLillil1(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
