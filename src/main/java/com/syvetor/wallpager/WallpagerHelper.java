/*
 * Checks whether a given live wallpaper service is the current wallpaper, opens the system page to
 * set one, and lazily builds a solid-colour background bitmap. The shorter overloads default to
 * ReviewLiveWallpaperService.
 */
package com.syvetor.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.R;

/**
 * 审核版动态壁纸(ReviewLiveWallpaperService)的设置与背景
 */
public class WallpagerHelper {
    public static final WallpagerHelper INSTANCE = new WallpagerHelper();
    private Bitmap background;

    public static WallpagerHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLiveWallpaperActive(Context context) {
        return isLiveWallpaperActive(context, ReviewLiveWallpaperService.class);
    }

    /** Whether the given live-wallpaper service is the active wallpaper. */
    public boolean isLiveWallpaperActive(Context context, Class<?> service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // A static wallpaper has no WallpaperInfo, so the result is false; otherwise the active
        // component must match this package and class exactly.
        return info != null && new ComponentName(context, service).equals(info.getComponent());
    }

    /**
     * 打开系统动态壁纸预览页，结果回到 activity 的 onActivityResult
     */
    public void requestLiveWallpaper(Activity activity, int requestCode) {
        try {
            requestLiveWallpaper(activity, requestCode, ReviewLiveWallpaperService.class);
        } catch (ActivityNotFoundException e) {
            // When no activity handles the direct preview intent, the general live wallpaper
            // chooser opens with the same request code, so onActivityResult sees one code either
            // way.
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        }
    }

    /** Opens the live-wallpaper preview of the given service; throws when no page can show it. */
    public void requestLiveWallpaper(Activity activity, int requestCode, Class<?> service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, service));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Synchronized so concurrent callers share one bitmap. It is sized to the screen on the first
     * call, filled with step_wallpaper_bg and reused afterwards, so a later change in screen size
     * does not resize it.
     */
    public synchronized Bitmap getBackground() {
        if (background == null) {
            Context context = AppContext.getContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            background = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            background.eraseColor(context.getResources().getColor(R.color.step_wallpaper_bg));
        }
        return background;
    }
}
