/*
 * Asks for the location permission through a helper activity. The static requestLocationPermission
 * answers at once if the permission is held or was denied within the last day. Otherwise it stores
 * the callback in the shared static field and starts this activity. onCreate repeats those checks,
 * then shows a statement layout and asks the system via PermissionUtils. The result goes to the
 * stored callback, any denial is recorded, and the callback is cleared before the activity
 * finishes.
 */
package com.syvetor.wifi.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.thread.TaskExecutor;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.R;

import java.util.List;

/**
 *
 * 权限申请界面：当前用于定位权限处理
 */
public class WiFiCheckPermissionActivity extends CheckPermissionBaseActivity {

    /**
     * Shows the statement layout with its leading text in bold, then starts the system permission
     * request.
     */
    private void handleLocation() {
        setContentView(R.layout.hh_step_wifi_location_permission_statement);
        TextView tvPermissionLocation = findViewById(R.id.permission_location);

        String permissionLocation = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});

        SpannableString spanText = new SpannableString(permissionLocation);
        // Bolds characters 0 to 5. The text must be at least five characters long, or setSpan
        // throws IndexOutOfBoundsException.
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionLocation.setText(spanText);

        // The request and its callbacks run from the task posted through TaskExecutor, not inline
        // in handleLocation.
        TaskExecutor.post(() -> {
            PermissionUtils.permission(LOCATION_PERMISSION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            if (sPermissionCallback != null) {
                                sPermissionCallback.onAllowed();
                            }
                            // Cleared before finish so no later path can report to the same caller
                            // twice.
                            sPermissionCallback = null;
                            finish();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // An empty deniedForever list means a plain refusal. Both branches
                            // record the time and reject, and they differ only in the forever flag
                            // saved.
                            if (deniedForever.isEmpty()) {
                                // 仅选择了拒绝权限（单纯的关闭）
                                saveLocationDenied(false);
                                if (sPermissionCallback != null) {
                                    sPermissionCallback.onRejected();
                                }
                                sPermissionCallback = null;
                                finish();
                            } else {
                                // 同时选择了不在禁止
                                saveLocationDenied(true);
                                if (sPermissionCallback != null) {
                                    sPermissionCallback.onRejected();
                                }
                                sPermissionCallback = null;
                                finish();
                            }

                        }
                    })
                    .request();
        });
    }


    /**
     * Checks in a fixed order: a pending request, then a current grant, then a recent denial. Only
     * when all three miss does it launch the activity.
     */
    public static void requestLocationPermission(PermissionCallback callback) {
        // A request is already in flight, so only the callback is swapped. The running activity
        // will answer the newest caller, and the earlier caller never hears back.
        if (sPermissionCallback != null) {
            // 暂存最新的回调接口
            sPermissionCallback = callback;
            return;
        }

        if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
            // 已经拥有权限
            callback.onAllowed();
            return;
        }

        // A denial within the past day is answered with onRejected without showing any UI.
        if (locationHasDenied()) {
            // 已经通知过用户，而且拒绝了权限
            callback.onRejected();
            return;
        }

        sPermissionCallback = callback;
        Intent intent = new Intent(AppContext.getContext(), WiFiCheckPermissionActivity.class);
        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), RequestType.LOCATION_REQUEST);
        // An application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here after every finish lets the next requestLocationPermission call launch a
        // fresh prompt.
        sPermissionCallback = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the grant and recent-denial checks at creation. Either one ends the activity at
        // once without inflating the layout.
        if (mRequestPermissionType == RequestType.LOCATION_REQUEST) {
            // 定位权限
            if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
                // 已获取定位权限
                if (sPermissionCallback != null) {
                    sPermissionCallback.onAllowed();
                }
                sPermissionCallback = null;
                finish();
                return;
            }
            if (locationHasDenied()) {
                // 已经通知过用户，而且拒绝了权限
                if (sPermissionCallback != null) {
                    sPermissionCallback.onRejected();
                }
                sPermissionCallback = null;
                finish();
                return;
            }
            handleLocation();
        } else {
            // 不应该发生
            sPermissionCallback.onRejected();
            sPermissionCallback = null;
            finish();
        }
    }
}
