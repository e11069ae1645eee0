/*
 * Starts and checks the setting of the app's live wallpaper, Live1WallpaperService. start does
 * nothing when that wallpaper is already active, and otherwise opens the permission-check screen.
 * requestSetWallpaper marks the start flow pending before opening the system preview, so pending
 * state and suppression are on before the preview shows. It clears them again if opening throws.
 */
package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.wallpager.WallpagerHelper;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;

/**
 * yyw 动态壁纸(Live1WallpaperService)的设置
 */
public class WallpaperHelper {
    public static final Companion Companion = new Companion();
    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    /**
     * 壁纸还不是我们的动态壁纸时，开始设置壁纸的流程
     */
    public void start() {
        if (!Companion.isWallpaperSet(AppContext.getContext())) {
            WallPagerCheckPermissionActivity.checkPermission(false, null);
        }
    }

    public static final class Companion {
        public WallpaperHelper getInstance() {
            return INSTANCE;
        }

        /**
         * 打开系统的动态壁纸预览页，结果回到 activity 的 onActivityResult(requestCode)
         *
         * @param onStartFailed  预览页打不开
         * @param onFlowFinished 预览页已打开
         */
        public void requestSetWallpaper(Activity activity, int requestCode, Runnable onStartFailed, Runnable onFlowFinished) {
            YYWStartFlowManager.Companion.getInstance().setPending(true);
            try {
                WallpagerHelper.getInstance().requestLiveWallpaper(activity, requestCode, Live1WallpaperService.class);
            } catch (Exception e) {
                YYWStartFlowManager.Companion.getInstance().setPending(false);
                onStartFailed.run();
                return;
            }
            onFlowFinished.run();
        }

        public boolean isWallpaperSet(Context context) {
            return WallpagerHelper.getInstance().isLiveWallpaperActive(context, Live1WallpaperService.class);
        }
    }
}
