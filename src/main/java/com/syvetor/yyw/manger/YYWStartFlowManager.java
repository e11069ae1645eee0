/*
 * Tracks whether the app has sent the user to the system wallpaper screen and is still waiting for
 * the result. setPending also switches WallpaperStatus suppression, so the two flags change
 * together. While pending, showDragBack brings the app's launch activity back to the front.
 */
package com.syvetor.yyw.manger;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.yyw.wallpager.WallpaperStatus;

/**
 * 设置壁纸的流程：跳去系统壁纸页后置为 pending，直到结果返回；仍在 pending 时 showDragBack 把用户拉回应用
 */
public class YYWStartFlowManager {
    public static final Companion Companion = new Companion();
    private static final YYWStartFlowManager INSTANCE = new YYWStartFlowManager();

    /**
     * volatile, so a value written on one thread is seen by showDragBack on another.
     */
    private volatile boolean pending;

    public void setPending(boolean pending) {
        this.pending = pending;
        // 系统预览期间壁纸的显示/隐藏不是用户行为，不上报
        WallpaperStatus.getInstance().setSuppressed(pending);
    }

    public void showDragBack() {
        if (!pending) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    public static final class Companion {
        public YYWStartFlowManager getInstance() {
            return INSTANCE;
        }
    }
}
