package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.utils.AppContext;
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
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(activity, Live1WallpaperService.class));
            YYWStartFlowManager.Companion.getInstance().setPending(true);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                YYWStartFlowManager.Companion.getInstance().setPending(false);
                onStartFailed.run();
                return;
            }
            onFlowFinished.run();
        }

        public boolean isWallpaperSet(Context context) {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && new ComponentName(context, Live1WallpaperService.class).equals(info.getComponent());
        }
    }
}
