// Stand-in for blankj utilcode (obfuscated Utils): gives the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class LI1Ll {

    private LI1Ll() {
    }

    /** Utils.getApp(). */
    public static Application IIIiLLLLll() {
        return Utils.getApp();
    }
}
