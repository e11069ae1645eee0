/*
 * Shows a full-screen page that asks for runtime permissions and hands the outcome to one static
 * callback. checkPermission stores the callback and starts the activity from the application
 * context on the next turn of the message loop. onCreate first calls onCheckStart, then picks one
 * path: it ends at once with onDenied if a denial was saved less than a day ago, or with onGranted
 * if the permissions are already held. Otherwise it shows an explanation layout and asks for them.
 * A denial stores the current time in preferences, which hasDenied reads back to enforce the
 * one-day pause, and finish clears the callback, so each check must set it again.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.PrefsFactory;
import com.syvetor.step.R;
import com.syvetor.step.utils.StepFlags;
import com.syvetor.vipgift.VipGiftCipher;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 强制核对权限的页面
 */
public class MustCheckPermissionActivity extends BaseFullScreenActivity {

    /**
     * Static so the activity, started only through an Intent, can reach the caller's callback; it
     * lives from checkPermission until finish.
     */
    public static PermissionCallback permissionCallback;

    /**
     * Chosen in onCreate and used both for the already-granted test and for the later request, so
     * the two always check the same set.
     */
    private String[] permission;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, normally the main thread.
     */
    public static void checkPermission(PermissionCallback permissionCallback) {
        //延后到下一次消息循环再启动页面
        new Handler().post(() -> {
            MustCheckPermissionActivity.permissionCallback = permissionCallback;
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, MustCheckPermissionActivity.class);
            // Required because the activity is started from the application context rather than
            // from another activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * 检查一天内，是否被拒绝过
     */
    private static boolean hasDenied() {
        // A stored value of 0 means no denial yet, so the difference is huge and the result is
        // false. Denied at time T, checked at T+23h gives true; checked at T+25h gives false.
        long deniedCurrentTime = PrefsFactory.get(AppContext.getContext())
                .getLong(VipGiftCipher.decrypt(new byte[]{}, new byte[]{}),
                        0L);
        if(System.currentTimeMillis() - deniedCurrentTime < TimeUnit.DAYS.toMillis(1)){
            return true;
        }else{
            //都一天了，重新给你机会吧。
            return false;
        }
    }

    /**
     * 安卓10，或者其他被豁免了的不再需要imei权限
     */
    private static boolean isNotNeedImeiPermission(){
        // Q is API 29; below it and without a waiver, the phone-state row and the IMEI statistics
        // come into play.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q //安卓10不需要imei了
                ||
                AppSettings.getInstance().isPermissionWaived(); //权限豁免了，也不需要
    }

    /**
     * 记录拒绝的时间
     */
    private static void saveDenied() {
        PrefsFactory prefs = PrefsFactory.get(AppContext.getContext());
        prefs.putLong(VipGiftCipher.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // apply writes asynchronously, so the timestamp is in memory at once but may reach disk
        // later.
        prefs.apply();
    }

    /**
     * On every path through onCreate, onCheckStart comes first and is followed by exactly one of
     * onGranted or onDenied.
     */
    public interface PermissionCallback {
        void onCheckStart();

        void onGranted();

        void onDenied();
    }


    @Override
    public void finish() {
        // The result is RESULT_OK whatever the outcome; callers learn granted or denied only
        // through the callback.
        setResult(RESULT_OK, null);
        permissionCallback = null;

        super.finish();
        // Zero animations make the page open and close without a visible transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static callback can be null, so every call on it is guarded.
        if (permissionCallback != null) {
            permissionCallback.onCheckStart();
        }

        if(hasDenied()){
            //拒绝一次，一天内不再弹窗权限
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
            finish();
        }else {
            if(isNotNeedImeiPermission()){
                //安卓10或者其他更高版本，不需要imei权限
                permission = new String[]{};
            }else{
                //安卓10以内，是需要imei权限的
                permission = new String[]{};
            }

            // 权限已经有了，直接回调
            if (PermissionUtils.isGranted(permission)) {
                // IMEI statistics are sent only when the phone-state permission was part of the
                // request.
                if (!isNotNeedImeiPermission()) {
                    StatisticsReporter.reportImeiPermission(true);
                }
                StatisticsReporter.reportPermissionResult(true);
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
                finish();
            } else {
                // The layout is set only on this path, so the immediate grant or deny paths never
                // draw anything.
                setContentView(R.layout.step_permission_statement);
                TextView storage_tv = findViewById(R.id.permission_storage);
                SpannableString spannableString = new SpannableString(VipGiftCipher.decrypt(new byte[]{}, new byte[]{}));
                // The bold span covers characters 0 to 5, so the decrypted text must be at least
                // that long or setSpan throws IndexOutOfBoundsException. The same rule holds for 8
                // characters below.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),  0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                storage_tv.setText(spannableString);
                TextView phone_tv = findViewById(R.id.permission_phonestate);
                SpannableString spannableStringPhone = new SpannableString(VipGiftCipher.decrypt(new byte[]{}, new byte[]{}));
                spannableStringPhone.setSpan(new StyleSpan(Typeface.BOLD),  0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                phone_tv.setText(spannableStringPhone);

                // The phone-state explanation is hidden when that permission is not being asked
                // for.
                if(isNotNeedImeiPermission()){
                    phone_tv.setVisibility(View.GONE);
                }
                //延后到下一次消息循环再请求权限
                new Handler().post(() -> {
                    PermissionUtils.permission(permission)
                            .callback(new PermissionUtils.FullCallback() {
                                // 全部同意后回调
                                @Override
                                public void onGranted(@NonNull List<String> grantedList) {
                                    if (!isNotNeedImeiPermission()) {
                                        StatisticsReporter.reportImeiPermission(true);
                                    }
                                    StatisticsReporter.reportPermissionResult(true);
                                    if (permissionCallback != null) {
                                        permissionCallback.onGranted();
                                    }
                                    finish();
                                }

                                // 拒绝后回调
                                @Override
                                public void onDenied(@NonNull List<String> deniedForeverList, @NonNull List<String> deniedList) {
                                    // Runs when anything is refused, including permanent denials,
                                    // and starts the one-day pause before the next prompt.
                                    saveDenied();
                                    if (!isNotNeedImeiPermission()) {
                                        StatisticsReporter.reportImeiPermission(false);
                                    }
                                    StatisticsReporter.reportPermissionResult(false);
                                    if (permissionCallback != null) {
                                        permissionCallback.onDenied();
                                    }
                                    finish();
                                }
                            }).request();
                    // Set as soon as the request is issued, before the user has answered.
                    StepFlags.INSTANCE.setPermissionRequested(true);
                });
            }
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
