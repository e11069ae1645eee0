/*
 * Handles taps on app shortcuts by matching the intent action against fixed action strings inside
 * a task given to TaskExecutor.runTask. Most branches set the public static launch flags, then
 * call LaunchManager.launch and open a page from its callback. The uninstall, delete and remove
 * actions lead to UninstallActivity with an entry type, the red packet action to the red pocket
 * page, and the withdraw action to the withdraw flow. The test action starts the test component
 * instead. The flags are set before launch is called, so anything that reads them during the
 * launch sees the new values.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.manger.LaunchManager;
import com.syvetor.yyw.state.LaunchState;
import com.syvetor.yyw.track.PageTracker;
import com.syvetor.yyw.utils.AdDisplayHelper;

public class ShortcutPolytechnicActivity extends BaseActivity {

    /**
     * Each of these is compared with the intent action in onCreate, in the order of the if-chain
     * there. If two of them held equal values, only the earlier branch would ever run.
     */
    public static final String ACTION_CLICK_SHORTCUT_UNINSTALL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REMOVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_TEST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REDPACK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_WITHDRAW = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SHORTCUT_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHORTCUT_EXTRA_FIRST_IN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set to false by the uninstall, delete, remove and red packet branches and to true by
     * withdraw. The test branch and the fallback leave it unchanged.
     */
    public static boolean isNeedLaunchAdPage = false;

    /**
     * Only the withdraw branch sets this, always to true, and nothing in this class resets it, so
     * once set it stays true for the rest of the process.
     */
    public static boolean isNoNeedSplashScreenA2 = false;

    /**
     * Set to true by every branch except test and the fallback, and never reset here.
     */
    public static boolean launchAppByShortcut = false;

    private void checkFinishUninstallActivity() {
        // Closes any UninstallActivity that is already open before the launch callback starts a
        // new one.
        ActivityUtils.finishActivity(UninstallActivity.class);
    }

    private void startActivityInternal(Intent intent) {
        // The shared launch source is set just before starting, so it is already in place when the
        // target activity is created.
        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent has no action to match, so the activity closes at once.
        if (intent == null) {
            finish();
            return;
        }
        // The lambda captures the intent, which works because the local is never reassigned.
        TaskExecutor.runTask(() -> {
            if (ACTION_CLICK_SHORTCUT_UNINSTALL.equals(intent.getAction())) {  // 卸载
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                // launch takes a source string and the current settings. Its Boolean result, named
                // splashShown, is ignored here, and navigation happens whatever it is.
                LaunchManager.getInstance()
                        .launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean splashShown) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                // The entry type is what tells the three UninstallActivity
                                // branches apart; it is the value passed here.
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });


            } else if (ACTION_CLICK_SHORTCUT_DELETE.equals(intent.getAction())) {
                // Follows the uninstall branch step by step; only the strings passed to launch and
                // as the entry type differ.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                LaunchManager.getInstance()
                        .launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean splashShown) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });


            } else if (ACTION_CLICK_SHORTCUT_REMOVE.equals(intent.getAction())) {
                // Also follows the uninstall branch, with its own launch source and entry type.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                LaunchManager.getInstance()
                        .launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean splashShown) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });

            } else if (ACTION_CLICK_SHORTCUT_REDPACK.equals(intent.getAction())) { // 拆红包

                // Unlike the three branches above, this one leaves any open UninstallActivity in
                // place.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                LaunchManager.getInstance()
                        .launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean splashShown) {
                                // The enter and source marks are set before openPage, so they are
                                // in place when the red pocket page opens.
                                PageTracker.markEnter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                PageTracker.markSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                AdDisplayHelper.INSTANCE.openPage(RedPocketReceivedActivity.Companion.pageTarget());


                            }
                        });

            } else if (ACTION_CLICK_SHORTCUT_WITHDRAW.equals(intent.getAction())) {   // 提现
                // Withdraw is the only branch that sets isNeedLaunchAdPage to true, and the only
                // one that touches isNoNeedSplashScreenA2.
                isNeedLaunchAdPage = true;
                isNoNeedSplashScreenA2 = true;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                LaunchManager.getInstance()
                        .launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {


                            @Override
                            public void onResult(Boolean splashShown) {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                AdDisplayHelper.INSTANCE.launchWithdraw(false, false);
                            }
                        });
            } else if (ACTION_CLICK_SHORTCUT_TEST.equals(intent.getAction())) {
                // The test branch skips the flags and LaunchManager and starts the test component
                // directly.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                ComponentManager.Companion.getInstance().getTestComponent().startTest();
            } else {
                // Any other action, including a null action, lands here and opens no page.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + getIntent();
            }
            // finish is called inside the task right after dispatch and does not wait for the
            // launch callbacks. Those callbacks still start activities using this activity as
            // their context.
            finish();
        });
    }
}
