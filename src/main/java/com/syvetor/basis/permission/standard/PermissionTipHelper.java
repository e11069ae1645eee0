/*
 * Process-wide singleton that throttles a runtime permission request to once per 24 hours per
 * permission group. It shows a delayed top tip while the system prompt is open. The two request
 * methods follow the same steps and differ only in which cached timestamp and group strings they
 * use. The steps are: return at once if already granted; if prompted within the last day, report
 * denial and offer a settings dialog; otherwise record the time, post the tip through TipDelayer
 * and ask the system, cancelling the tip on either outcome. Timestamps load from preferences once
 * in the constructor and are updated in memory by recordPromptTime.
 */
package com.syvetor.basis.permission.standard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.StorageProvider;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class PermissionTipHelper {
    private static final String PREF_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * In-memory copies of the stored prompt times, so the throttle check needs no storage read. 0
     * means never prompted.
     */
    private long lastPromptTimeB; // 上次提示时间
    private long lastPromptTimeA;

    private final TipDelayer tipDelayer;

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile PermissionTipHelper instance;

    private PermissionTipHelper() {
        this.lastPromptTimeB = StorageProvider.getInstance()
                .getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.lastPromptTimeA = StorageProvider.getInstance()
                .getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        tipDelayer = new TipDelayer();
    }

    public static PermissionTipHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionTipHelper.class) {
                if (instance == null) {
                    instance = new PermissionTipHelper();
                }
            }
        }
        return instance;
    }

    private interface LookupKeys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 申请权限
     *
     * @param context
     * @param tip              提示文案
     * @param grantedCallback  成功
     * @param deniedCallback   失败
     */
    public void requestPermission(Context context, String tip, Runnable grantedCallback, Runnable deniedCallback) {
        // Already granted: the granted callback runs synchronously, with no tip and no timestamp
        // update.
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            grantedCallback.run(); // 已有权限，直接回调
            return;
        }
        // Fallback text when tip is null or empty.
        final String permissionTip = TextUtils.isEmpty(tip) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tip;

        // 判断是否24小时内已提醒
        if (lastPromptTimeB != 0 && System.currentTimeMillis() - lastPromptTimeB < ONE_DAY_MS) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Throttled case. For example, prompted at 10:00 and called again at 20:00 the same
            // day gives 10 h < 24 h, so the denied callback runs first and then a dialog offers
            // the app settings page, with no system request.
            deniedCallback.run();
            showDialog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), context, permissionTip);
            return;
        }

        // 展示申请提示（可提前做 Toast、或通过 Activity 进行预提示）
        recordPromptTime(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The tip appears only after 500 ms, so an outcome reported sooner cancels it before it is
        // shown.
        showTip(permissionTip);
        // Captured after showTip and used below to tell an instant system answer from a real user
        // choice.
        final long requestTime = System.currentTimeMillis();
        // 发起权限请求
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale((activity, request) -> request.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Removes a still-pending tip, or finishes the tip activity if it is
                        // already shown.
                        cancelTip();
                        grantedCallback.run();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        cancelTip();
                        boolean denyForever = !permissionsDeniedForever.isEmpty();
                        boolean deny = !permissionsDenied.isEmpty();
                        // Both lists must be non-empty and the answer must arrive fast. A
                        // rejection reported 120 ms after the request shows the settings dialog;
                        // one reported after 3 s does not.
                        if (denyForever && deny && System.currentTimeMillis() - requestTime < 500L) {
                            // 已选择不再询问时会很快直接回调拒绝，此时引导用户去设置页
                            showDialog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), context, permissionTip);
                        }
                        // Runs on every denial, after the settings dialog if one was shown.
                        deniedCallback.run();
                    }
                }).theme(com.blankj.utilcode.util.ScreenUtils::setFullScreen)
                .request();
    }

        /**
     * 申请权限
     *
     * @param context
     * @param tip              提示文案
     * @param grantedCallback  成功
     * @param deniedCallback   失败
     */
    public void requestPermissionChecked(Context context, String tip, Runnable grantedCallback, Runnable deniedCallback) {
        // Same flow as requestPermission, but throttled by lastPromptTimeA and using its own
        // permission group, texts and preference key.
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            grantedCallback.run(); // 已有权限，直接回调
            return;
        }
        final String permissionTip = TextUtils.isEmpty(tip) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tip;

        // 判断是否24小时内已提醒
        if (lastPromptTimeA != 0 && System.currentTimeMillis() - lastPromptTimeA < ONE_DAY_MS) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            deniedCallback.run();
            showDialog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), context, permissionTip);
            return;
        }

        // 展示申请提示（可提前做 Toast、或通过 Activity 进行预提示）
        recordPromptTime(StringDecoder.decode(new byte[]{}, new byte[]{}));

        showTip(permissionTip);
        final long requestTime = System.currentTimeMillis();
        // 发起权限请求
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale((activity, request) -> request.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        cancelTip();
                        grantedCallback.run();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        cancelTip();
                        boolean denyForever = !permissionsDeniedForever.isEmpty();
                        boolean deny = !permissionsDenied.isEmpty();
                        if (denyForever && deny && System.currentTimeMillis() - requestTime < 500L) {
                            // 已选择不再询问时会很快直接回调拒绝，此时引导用户去设置页
                            showDialog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), context, permissionTip);
                        }
                        deniedCallback.run();
                    }
                }).theme(com.blankj.utilcode.util.ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * 取消提示
     */
    public void cancelTip() {
        // Safe to call when no tip was ever posted; only the pending message removal and the
        // stored dismiss action run.
        tipDelayer.cancel();
    }

    /**
     * 记录已提示时间
     */
    public void recordPromptTime(String permissionGroup) {
        // The time is always written to storage under the group key. A cached field is updated
        // only when the group matches one of the two compared keys, so any other group is stored
        // but never throttles either request method.
        long time = System.currentTimeMillis();
        StorageProvider.getInstance()
                .getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putLong(permissionGroup, time);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissionGroup)) {
            lastPromptTimeA = time;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissionGroup)) {
            lastPromptTimeB = time;
        }
    }

    /**
     * 获取权限申请时间
     *
     * @param permissionGroup
     * @return
     */
    public long getPromptTime(String permissionGroup) {
        // Reads storage rather than the cached fields. Returns 0 for a group never recorded.
        return StorageProvider.getInstance()
                .getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(permissionGroup, 0);
    }

    /**
     * 延迟展示权限提示
     *
     * @param tip
     */
    public void showTip(String tip) {
        tipDelayer.postTip(tip);
    }

    /**
     * The dialog shows titleText as its title and tip as its body. Agreeing shows toastText and
     * opens this package's settings page with NEW_TASK, because the context may not be an
     * Activity. Disagreeing only dismisses.
     */
    private void showDialog(String titleText, String toastText, Context context, String tip) {
        PermissionTipDialog dialog = new PermissionTipDialog(context);
        dialog.showWithCallbacks(titleText, tip, () -> {
            ToastUtils.showShort(toastText);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }, () -> {

        });
    }
}
