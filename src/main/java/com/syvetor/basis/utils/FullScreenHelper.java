/*
 * Puts an activity's window into full-screen immersive mode, hiding the status and navigation
 * bars.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Hides the status and navigation bars of a page; call before setContentView. */
public final class FullScreenHelper {
    private FullScreenHelper() {
    }

    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The sticky immersive flag lets the bars show briefly after a swipe, then hide again
        // without clearing the flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
