// Stand-in for blankj utilcode PermissionUtils: checks runtime permissions and asks for missing ones through UtilsTransActivity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes the names given to permission as they stand, whereas utilcode expands group names through
 * PermissionConstants and counts permissions absent from the manifest as denied.
 */
public final class PermissionUtils {

    /** The request that UtilsTransActivity serves next. */
    static PermissionUtils sPending;

    private final String[] permissions;
    private OnRationaleListener rationale;
    private FullCallback callback;
    private ThemeCallback theme;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationale = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        theme = callback;
        return this;
    }

    /** Reports at once when all are granted; otherwise opens UtilsTransActivity, which asks and reports. */
    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        sPending = this;
        Context app = Utils.getApp();
        app.startActivity(new Intent(app, UtilsTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isGranted(String... permissions) {
        if (permissions == null) return true;
        for (String p : permissions) {
            if (!isGranted(Utils.getApp(), p)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's page in the system settings. */
    public static void launchAppDetailsSettings() {
        Context app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by UtilsTransActivity.onCreate. */
    void onActivityCreate(UtilsTransActivity activity) {
        if (theme != null) theme.onActivityCreate(activity);
        if (rationale != null) {
            for (String p : permissions) {
                if (!isGranted(activity, p) && activity.shouldShowRequestPermissionRationale(p)) {
                    rationale.rationale(activity, again -> {
                        if (again) ask(activity);
                        else onResult(activity, new String[0], new int[0]);
                    });
                    return;
                }
            }
        }
        ask(activity);
    }

    private void ask(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(activity, p)) missing.add(p);
        }
        activity.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /** Called with the system's answer: sorts the permissions into granted, denied and denied forever, finishes the activity. */
    void onResult(Activity activity, String[] asked, int[] results) {
        sPending = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        List<String> askedList = Arrays.asList(asked);
        for (String p : permissions) {
            int i = askedList.indexOf(p);
            if (isGranted(activity, p) || (i >= 0 && i < results.length && results[i] == PackageManager.PERMISSION_GRANTED)) {
                granted.add(p);
            } else {
                denied.add(p);
                if (!activity.shouldShowRequestPermissionRationale(p)) deniedForever.add(p);
            }
        }
        activity.finish();
        if (callback == null) return;
        if (denied.isEmpty()) callback.onGranted(granted);
        else callback.onDenied(deniedForever, denied);
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }
}
