/*
 * Asks whether to request a permission again in an alert that cannot be cancelled; the positive
 * button calls onRequestClick and the negative button calls onCancel on the caller's listener.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.step.R;

/**
 * 权限被拒绝过：询问是否再次申请
 */
public class WeatherRequestPermissionDialog extends AlertDialog {

    public WeatherRequestPermissionDialog(Activity activity, RequestClickListener listener) {
        super(activity);
        // Back presses and outside taps do not close it, so one of the two listener methods always
        // decides what happens next.
        setCancelable(false);
        setMessage(activity.getString(R.string.step_permission_request_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.step_permission_request), (dialog, which) -> listener.onRequestClick());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.step_permission_cancel), (dialog, which) -> listener.onCancel());
    }

    public interface RequestClickListener {
        void onRequestClick();

        void onCancel();
    }
}
