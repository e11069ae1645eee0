/*
 * Requests the draw-over-other-apps permission through a helper activity. checkPermission stores
 * the caller's callback in a static field and starts this activity in a new task. On first
 * creation, onCreate opens a settings screen for result. onActivityResult then finishes, reads
 * Settings.canDrawOverlays, reports granted or denied once, and clears the callback. Because the
 * callback is static, a second checkPermission before the result replaces the first, and only the
 * last caller is told.
 */
package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.state.LaunchState;

/**
 * 悬浮窗权限申请
 *
 */
public class CanDrawOverlaysPermissionActivity extends BaseActivity {

    /**
     * 悬浮窗权限申请结果回调接口
     */
    public interface PermissionResultCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
    /**
     * Static so the callback outlives the gap between the static entry point and the activity
     * instance; it is null after a report or after the process restarts.
     */
    private static PermissionResultCallback permissionCallback;

    /**
     * 悬浮窗权限申请
     * @param callback 申请结果回调
     */
    public static void checkPermission(PermissionResultCallback callback) {
        // Set before starting the activity, because onActivityResult reads it.
        permissionCallback = callback;

        Context context = AppContext.getContext();
        Intent intent = new Intent(context, CanDrawOverlaysPermissionActivity.class);
        // The context comes from AppContext rather than from an activity, and starting an activity
        // from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Taken from the class's identity hash and used only to match this screen's result in
     * onActivityResult.
     */
    private static final int CAN_DRAW_OVERLAYS_REQUEST_CODE = CanDrawOverlaysPermissionActivity.class.hashCode();

    @Override
    public void finish() {
        super.finish();

        // 退出不提供动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LaunchState.setActive(true);

        // Only on first creation: after re-creation the settings screen is already open, so
        // starting it again would stack a second one.
        if (savedInstanceState == null) {
            // The intent is built from a decoded action and a URI made of a decoded prefix plus
            // this app's package name, so the screen targets this app.
            this.startActivityForResult(new Intent(
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + AppContext.getContext().getPackageName())
            ), CAN_DRAW_OVERLAYS_REQUEST_CODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAN_DRAW_OVERLAYS_REQUEST_CODE) {
            finish();
            // 进程被杀后恢复的页面没有等待结果的调用方
            if (permissionCallback == null) {
                return;
            }

            // resultCode is not used; the outcome is read from Settings.canDrawOverlays at the
            // moment the screen returns.
            if (Settings.canDrawOverlays(AppContext.getContext())) {
                permissionCallback.onPermissionGranted();
            } else {
                permissionCallback.onPermissionDenied();
            }
            // Cleared so a later result cannot report to the same caller twice.
            permissionCallback = null;
        }
    }
}
