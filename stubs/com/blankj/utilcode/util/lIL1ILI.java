// Stand-in for blankj utilcode (obfuscated AppUtils): the app's ApplicationInfo (the caller only prints it).
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;

public final class lIL1ILI {

    private lIL1ILI() {
    }

    public static ApplicationInfo l1IIilllIiLi() {
        return Utils.getApp().getApplicationInfo();
    }
}
