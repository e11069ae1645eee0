/*
 * Runs the location permission flow in its own activity and reports the result through a static
 * LocationPermissionCallback. checkPermission posts to a Handler, stores the callback and starts
 * the activity with a force flag extra. In onCreate a granted permission is reported at once.
 * Otherwise, unless forced, a denial in the last 24 hours ends in onDenied; a recent denial then
 * shows a settings dialog if it was permanent or a request dialog if not, and with no recent
 * denial the system request starts directly. Denials are saved through PrefsFactory, and onResume
 * reports the real state after a trip to app settings.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;
import com.syvetor.step.R;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class LocationPermissionActivity extends BaseFullScreenActivity {

    /**
     * Preference keys for the last denial time and for whether that denial was permanent;
     * saveDenied writes both together.
     */
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced by each checkPermission call and set to null in finish; every path that reports a
     * result finishes right after.
     */
    public static LocationPermissionCallback permissionCallback;

    private WeatherAgainPermissionDialog weatherAgainPermissionDialog;
    private WeatherRequestPermissionDialog weatherRequestPermissionDialog;

    private static final String[] permission = new String[]{
    };

    /**
     * 申请权限
     */
    public static void checkPermission(boolean forceRequestPermission, LocationPermissionCallback permissionCallback) {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one; the callback is stored inside the posted task just before the activity
        // starts.
        new Handler().post(() -> {
            LocationPermissionActivity.permissionCallback = permissionCallback;

            Context context = AppContext.getContext();
            Intent intent = new Intent(context, LocationPermissionActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), forceRequestPermission);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private static boolean hasDenied() {
        long time = PrefsFactory.getInstance(AppContext.getContext()).getLong(PERMISSION_DENIED_TIME, 0);
        //24小时以内被拒绝过，当天不再申请
        long current = System.currentTimeMillis();
        long gap = current - time;

        // True when the saved denial is under 24 hours (86,400,000 ms) old; a missing time reads
        // as 0 and gives false. A denial saved at time T counts as false from T + 86,400,000
        // onwards.
        return gap < 24 * 60 * 60 * 1000;

    }

    private static boolean isDeniedForever() {
        return PrefsFactory.getInstance(AppContext.getContext()).getBoolean(PERMISSION_DENIED_FOREVER, false);
    }


    private void requestPermission() {
        setContentView(R.layout.step_permission_statement_location);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters of the statement; setSpan needs the decoded text to be
        // at least five characters long.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);

        //权限
        new Handler().post(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@androidx.annotation.NonNull List<String> permissionsGranted) {
                            permissionCallback.onGranted();
                            finish();
                        }

                        @Override
                        public void onDenied(@androidx.annotation.NonNull List<String> permissionsDeniedForever,
                                             @androidx.annotation.NonNull List<String> permissionsDenied) {
                            if (permissionsDeniedForever.isEmpty()) {
                                //没有拒绝永久
                                saveDenied(false);
                                permissionCallback.onDenied();
                                finish();
                            } else {
                                //永久拒绝，引导去设置页开启
                                saveDenied(true);
                                // On a permanent denial the activity stays open behind the
                                // settings dialog; the result is then reported by onCancel or by
                                // onResume after the settings page.
                                weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.SettingsClickListener() {
                                    @Override
                                    public void onSettingsClick() {
                                        // Set before leaving so that onResume, on return from the
                                        // app details screen, reports the actual grant state and
                                        // finishes.
                                        isLaunchSettingPage = true;
                                        PermissionUtils.launchAppDetailsSettings();
                                    }

                                    @Override
                                    public void onCancel() {
                                        permissionCallback.onDenied();
                                        finish();
                                    }
                                });
                                weatherAgainPermissionDialog.show();
                            }
                        }
                    })
                    .request();
        });

    }

    private static void saveDenied(boolean isDeniedForever) {
        PrefsFactory prefsFactory = PrefsFactory.getInstance(AppContext.getContext());
        prefsFactory.putLong(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        prefsFactory.putBoolean(PERMISSION_DENIED_FOREVER, isDeniedForever);
        prefsFactory.apply();
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every finish whatever the outcome, and the transition is set to 0, 0
        // after super.finish so the close shows no animation.
        setResult(Activity.RESULT_OK, null);
        permissionCallback = null;
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            finish();
        } else {
            // With the force extra set, the 24-hour check here is skipped, so the hasDenied branch
            // below is reached only for forced requests made within a day of a denial.
            if (getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    false)) {
                //强制请求定位权限，不判断是否拒绝
            } else {
                //24小时内被拒绝过，直接回调拒绝
                if (hasDenied()) {
                    permissionCallback.onDenied();
                    finish();
                    return;
                }
            }

            if (hasDenied()) {
                //永久拒绝，显示需要申请权限dialog
                if (isDeniedForever()) {
                    weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(this, false, new WeatherAgainPermissionDialog.SettingsClickListener() {
                        @Override
                        public void onSettingsClick() {
                            isLaunchSettingPage = true;
                            PermissionUtils.launchAppDetailsSettings();
                        }

                        @Override
                        public void onCancel() {
                            permissionCallback.onDenied();
                            finish();
                        }
                    });
                    weatherAgainPermissionDialog.show();
                } else {
                    //正常拒绝，显示请求权限dialog
                    weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(this, new WeatherRequestPermissionDialog.RequestClickListener() {
                        @Override
                        public void onRequestClick() {
                            requestPermission();
                        }

                        @Override
                        public void onCancel() {
                            permissionCallback.onDenied();
                            finish();
                        }
                    });
                    weatherRequestPermissionDialog.show();

                }
            } else {
                //未被拒绝过，直接向系统拉起权限
                requestPermission();
            }
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /**
     * Stays false until a settings button is pressed, so ordinary resumes, including the first one
     * after onCreate, report nothing.
     */
    private boolean isLaunchSettingPage;

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches call the callback and then finish, so a return from settings ends the flow
        // with one result.
        if (isLaunchSettingPage) {
            //从设置页返回，按实际授权结果回调
            if (PermissionUtils.isGranted(permission)) {
                permissionCallback.onGranted();
                finish();
            } else {
                permissionCallback.onDenied();
                finish();
            }
        }
    }

    public interface LocationPermissionCallback {
        void onGranted();

        void onDenied();
    }
}
