// Stand-in for blankj utilcode ScreenUtils: screen width/height in pixels, full screen.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Point size() {
        Point p = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // A missing window service falls back to the display metrics here, where utilcode returns
        // -1.
        if (wm != null) wm.getDefaultDisplay().getRealSize(p);
        if (p.x == 0 || p.y == 0) {
            p.set(Utils.getApp().getResources().getDisplayMetrics().widthPixels, Utils.getApp().getResources().getDisplayMetrics().heightPixels);
        }
        return p;
    }

    public static int getScreenWidth() {
        return size().x;
    }

    public static int getScreenHeight() {
        return size().y;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
