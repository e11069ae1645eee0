/*
 * Opens the system live-wallpaper picker and reports back through a static callback whether a live
 * wallpaper ends up active. checkPermission stores the callback and starts the activity from the
 * application context. onCreate launches the picker only on a fresh creation. onActivityResult
 * closes the page, asks WallpagerHelper whether the live wallpaper is active, calls onGranted or
 * onDenied to match, and then clears the callback.
 */
package com.syvetor.step.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.wallpager.WallpagerHelper;

public class WallPagerReviewCheckPermissionActivity extends BaseFullScreenActivity {

    private static WallpagerCallback permissionCallback;
    /**
     * Lets onActivityResult tell the picker's result apart from any other result.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerReviewCheckPermissionActivity.class.hashCode();

    public static void checkPermission(WallpagerCallback permissionCallback) {
        WallPagerReviewCheckPermissionActivity.permissionCallback = permissionCallback;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, WallPagerReviewCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface WallpagerCallback {

        void onGranted();

        void onDenied();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            // resultCode is ignored; the actual wallpaper state alone decides which callback runs.
            finish();
            // 进程被杀后恢复的页面没有等待结果的调用方
            if (permissionCallback == null) {
                return;
            }
            if (WallpagerHelper.INSTANCE.isLiveWallpaperActive(AppContext.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
            // Cleared so that a later result cannot call the same caller a second time.
            permissionCallback = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips this, so recreation does not open a second picker.
        if (savedInstanceState == null) {
            WallpagerHelper.INSTANCE.requestLiveWallpaper(this, SET_LIVE_WALLPAPER_REQUEST_CODE);
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
