/*
 * Dialog for a permanently denied permission that reports to a listener: the positive button asks
 * to open settings, and the negative button or a cancel both report onCancel.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.step.R;

/**
 * 权限被永久拒绝：引导去设置页开启
 */
public class WeatherAgainPermissionDialog extends AlertDialog {

    public WeatherAgainPermissionDialog(Activity activity, boolean cancelable, SettingsClickListener listener) {
        super(activity);
        setCancelable(cancelable);
        setMessage(activity.getString(R.string.step_permission_again_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.step_permission_settings), (dialog, which) -> listener.onSettingsClick());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.step_permission_cancel), (dialog, which) -> listener.onCancel());
        // Button clicks dismiss rather than cancel the dialog, so this fires only for cancels such
        // as back presses, and onCancel is not reported twice.
        setOnCancelListener(dialog -> listener.onCancel());
    }

    public interface SettingsClickListener {
        void onSettingsClick();

        void onCancel();
    }
}
