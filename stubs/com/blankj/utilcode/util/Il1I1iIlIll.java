// Stand-in for blankj utilcode (obfuscated ScreenUtils): screen width/height in pixels, full screen.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class Il1I1iIlIll {

    private Il1I1iIlIll() {
    }

    private static Point size() {
        Point p = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) wm.getDefaultDisplay().getRealSize(p);
        if (p.x == 0 || p.y == 0) {
            p.set(Utils.getApp().getResources().getDisplayMetrics().widthPixels, Utils.getApp().getResources().getDisplayMetrics().heightPixels);
        }
        return p;
    }

    /** getScreenWidth(). */
    public static int LLllLIl() {
        return size().x;
    }

    /** getScreenHeight(). */
    public static int liILLIiiII1L() {
        return size().y;
    }

    /** setFullScreen(activity). */
    public static void l1LLill11LLi(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
