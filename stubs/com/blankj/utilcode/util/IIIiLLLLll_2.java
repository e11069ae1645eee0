// Stand-in for blankj utilcode (obfuscated ActivityUtils): top activity, finishing activities of a class.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class IIIiLLLLll_2 {

    private IIIiLLLLll_2() {
    }

    /** getTopActivity(), null when none is alive. */
    public static Activity LiillLl() {
        return ActivityUtils.getTopActivity();
    }

    /** finishActivity(Class): finishes every live activity of that class. */
    public static void liILLIiiII1L(Class<? extends Activity> clz) {
        for (Activity a : Utils.getActivityList()) {
            if (a.getClass().equals(clz)) a.finish();
        }
    }
}
