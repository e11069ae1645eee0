/*
 * Runs the live wallpaper setup in a helper activity, optionally followed by a storage permission
 * request. checkPermission stores the storage flag and the callback in static fields and starts
 * the activity in a new task. onCreate hands control to WallpaperHelper.requestSetWallpaper with a
 * request code and two lambdas, one for a failed start and one for a finished flow. A finished
 * flow may post the storage request 200 ms later and schedules the drag-back display.
 * onActivityResult clears YYWStartFlowManager's pending flag, finishes, reports the outcome from
 * isWallpaperSet and clears the callback.
 */
package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.config2.WallpaperConfig;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.stat.StatEventReporter;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.wallpager.WallpaperHelper;

/**
 * 壁纸权限申请
 *
 */
public class WallPagerCheckPermissionActivity extends BaseActivity {

    /**
     * 壁纸权限申请结果回调接口
     */
    public interface WallpaperPermissionCallback {
        void onPermissionGranted();

        void onStartFailed();

        void onFlowFinished();

        void onWallpaperResult();

        void onResumed();

        void onPermissionDenied();
    }
    /**
     * Shared by every instance; a second checkPermission before the result replaces the first
     * caller.
     */
    private static WallpaperPermissionCallback permissionCallback;
    /**
     * Read only when the wallpaper flow finishes, to decide whether to ask for storage.
     */
    private static boolean needStoragePermission;


    /**
     * 壁纸权限申请
     * @param needStorage 是否同时申请存储权限
     * @param callback 申请结果回调
     */
    public static void checkPermission(boolean needStorage,
                                       WallpaperPermissionCallback callback) {
        needStoragePermission = needStorage;
        permissionCallback = callback;

        Context context = AppContext.getContext();
        Intent intent = new Intent(context, WallPagerCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Derived from the class's identity hash and matched against the wallpaper screen's result.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerCheckPermissionActivity.class.hashCode();

    private static final long START_ACTIVITY_MAX_TIME = 5000L;
    /**
     * One main-thread handler shared by all instances; finish clears everything queued on it.
     */
    private static Handler mainHandle = new Handler(Looper.getMainLooper());
    private static Runnable startActivityFailRunnable = null;


    @Override
    public void finish() {
        super.finish();

        // 退出不提供动画
        overridePendingTransition(0, 0);
        // This also removes a drag-back display posted by scheduleDragBack. The display therefore
        // appears only if its delay elapses before the activity finishes. Work posted through
        // TaskExecutor is not affected.
        mainHandle.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 清除排队中的task
        if (startActivityFailRunnable != null) {
            mainHandle.removeCallbacks(startActivityFailRunnable);
            startActivityFailRunnable = null;
        }

        // 启动壁纸权限申请
        WallpaperHelper.Companion.requestSetWallpaper(this,
                SET_LIVE_WALLPAPER_REQUEST_CODE,
                () -> {
                    // Failed-start lambda: it only reports onStartFailed and does not finish the
                    // activity itself.
                    if (permissionCallback != null) {
                        permissionCallback.onStartFailed();
                    }
                }, () -> {
                    // Finished-flow lambda: onFlowFinished is reported before the storage request
                    // and the drag-back scheduling.
                    if (permissionCallback != null) {
                        permissionCallback.onFlowFinished();
                    }
                    if (needStoragePermission) {
                        // Delayed 200 ms on TaskExecutor. The request uses
                        // STORAGE_REQUEST_CODE_PERMISSION so that onRequestPermissionsResult can
                        // match it.
                        TaskExecutor.postDelayed(() -> {
                            StatEventReporter.reportEvent(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            ActivityCompat.requestPermissions(this,
                                    new String[]{
                                                                        },
                                    STORAGE_REQUEST_CODE_PERMISSION);
                        }, 200L);
                    }
                    // Scheduled whether or not storage is requested.
                    scheduleDragBack();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, both after onCreate and when returning from the wallpaper
        // screen.
        if (permissionCallback != null) {
            permissionCallback.onResumed();
        }
    }

    /**
     * Fixed code, matched in onRequestPermissionsResult.
     */
    private static final int STORAGE_REQUEST_CODE_PERMISSION = 2;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == STORAGE_REQUEST_CODE_PERMISSION) {
            // Only the first entry is checked; an empty grantResults, as when the request is
            // interrupted, falls to the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StatEventReporter.reportEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                StatEventReporter.reportEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            // Cleared before any callback runs, so callbacks already see the flow as not pending.
            YYWStartFlowManager.Companion.getInstance().setPending(false);

            if (permissionCallback != null) {
                // Reported before finish and before the granted or denied outcome.
                permissionCallback.onWallpaperResult();
            }
            finish();

            if (permissionCallback != null) {
                // resultCode is ignored; the outcome comes from whether a wallpaper is now set.
                if (WallpaperHelper.Companion.isWallpaperSet(AppContext.getContext())) {
                    permissionCallback.onPermissionGranted();
                } else {
                    permissionCallback.onPermissionDenied();
                }
                // Cleared so later results report to no one.
                permissionCallback = null;
            }
        }
    }

    /**
     * 开关开启时，按配置的延迟时间执行拖拽返回展示
     */
    private void scheduleDragBack() {
        // When the switch is off, nothing is scheduled.
        if (WallpaperConfig.getInstance().isDragBackEnabled()) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

            // The delay is turned into whole seconds by long division, so 3500 ms becomes 3.
            String delayMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + WallpaperConfig.getInstance().getDragBackDelay() / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Posted on the shared handler with the configured delay; finish cancels it if it has
            // not yet run.
            mainHandle.postDelayed(() ->
                    YYWStartFlowManager.Companion.getInstance().showDragBack()
            ,WallpaperConfig.getInstance().getDragBackDelay());
        }
    }
}
