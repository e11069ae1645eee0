/*
 * Requests the body sensors permission from a full-screen activity and reports the result to a
 * single PermissionCallback kept in a static field. requestBodySensorsPermission answers at once
 * if the permission is already granted or was denied in the last 24 hours; otherwise it stores the
 * callback and starts this activity in a new task. onCreate repeats those checks, then shows the
 * statement and runs the PermissionUtils request on a TaskExecutor task. Each denial is written to
 * MMKV with its time, which later hasDenied calls read.
 */
package com.syvetor.step.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.StorageProvider;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class BodySensorsCheckPermissionActivity extends BaseFullScreenActivity {

    /**
     * Non-null while a request is pending; every result path and finish set it back to null.
     */
    protected static PermissionCallback sPermissionCallback;
    /**
     * Picked once by SDK level on the first request and reused; onCreate reads it without choosing
     * it.
     */
    private static String[] permission;

    private static final String MMKV_ID = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String[] BODY_SENSORS_PERMISSION = new String[]{
    };
    private static final String[] BODY_SENSORS_PERMISSION_29 = new String[]{
    };

    private void requestPermission() {
        setContentView(R.layout.step_body_sensors_permission_location_permission_statement);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters of the statement; setSpan throws if the decoded text is
        // shorter than five characters.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        //权限
        TaskExecutor.execute(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@androidx.annotation.NonNull List<String> permissionsGranted) {
                            sPermissionCallback.onGranted();
                            sPermissionCallback = null;
                            finish();
                        }

                        @Override
                        public void onDenied(@androidx.annotation.NonNull List<String> permissionsDeniedForever, @androidx.annotation.NonNull List<String> permissionsDenied) {
                            // Both branches save the denial time and report onDenied; they differ
                            // only in the forever flag that is written.
                            if (permissionsDeniedForever.isEmpty()) {
                                //没有拒绝永久
                                saveDenied(false);
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                finish();
                            } else {
                                //这里拒绝永久了,也需要立即finish
                                saveDenied(true);
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                finish();
                            }
                        }
                    })
                    .request();
        });

    }


    /**
     * True when the saved denial is under 24 hours (86,400,000 ms) old; a missing time reads as 0
     * and gives false. A denial saved at time T still counts at T + 86,399,999 and no longer
     * counts from T + 86,400,000.
     */
    protected static boolean hasDenied() {
        MMKV mmkv = StorageProvider.getInstance().getMmkv(MMKV_ID);
        long time = mmkv.decodeLong(PERMISSION_DENIED_TIME, 0);
        //24小时以内被拒绝过，当天不再申请
        long current = System.currentTimeMillis();
        long gap = current - time;

        if (gap < 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 申请权限
     */
    public static void requestBodySensorsPermission(PermissionCallback permissionCallback) {
        // A request arriving while one is pending replaces the stored callback and returns, so
        // only the latest caller gets the result.
        if (sPermissionCallback != null) {
            //当前正在进入页面，后面申请的也是当前页面的
            sPermissionCallback = permissionCallback;
            return;
        }

        if (permission == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permission = BODY_SENSORS_PERMISSION_29;
            } else {
                permission = BODY_SENSORS_PERMISSION;
            }
        }

        if (PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            return;
        }
        //判定24小时之内是否被拒绝过,满足则直接拒绝掉
        if (hasDenied()) {
            permissionCallback.onDenied();
            return;
        }

        // Stored before startActivity because onCreate reads it; FLAG_ACTIVITY_NEW_TASK allows the
        // start from AppContext.getContext() even when that context is not an activity.
        sPermissionCallback = permissionCallback;
        Intent intent = new Intent(AppContext.getContext(), BodySensorsCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }


    protected static void saveDenied(boolean isDeniedForever) {
        MMKV mmkv = StorageProvider.getInstance().getMmkv(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER, isDeniedForever);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish so a stale callback cannot make a later
        // requestBodySensorsPermission return early.
        sPermissionCallback = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked again because the grant or denial state may change between the static call and
        // this activity being created.
        if (PermissionUtils.isGranted(permission)) {
            sPermissionCallback.onGranted();
            sPermissionCallback = null;
            finish();
        } else {

            //24小时内被拒绝过，直接回调拒绝
            if (hasDenied()) {
                sPermissionCallback.onDenied();
                sPermissionCallback = null;
                finish();
                return;
            }

            requestPermission();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }


}
