package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.IIIiLLLLll_2;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.vipgift.llLillil1_2;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.manger.LaunchManager;
import com.syvetor.yyw.state.LaunchState;
import com.syvetor.yyw.track.PageTracker;
import com.syvetor.yyw.utils.AdDisplayHelper;

public class ShortcutPolytechnicActivity extends BaseActivity {

    public static final String ACTION_CLICK_SHORTCUT_UNINSTALL = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_DELETE = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REMOVE = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_TEST = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REDPACK = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_WITHDRAW = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});

    public static final String SHORTCUT_EXTRA = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
    public static final String SHORTCUT_EXTRA_FIRST_IN = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});

    public static boolean isNeedLaunchAdPage = false;

    public static boolean isNoNeedSplashScreenA2 = false;

    public static boolean launchAppByShortcut = false;

    private void checkFinishUninstallActivity() {
        IIIiLLLLll_2.liILLIiiII1L(UninstallActivity.class);
    }

    private void startActivityInternal(Intent intent) {
        LaunchState.launchSource = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
        startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        TaskExecutor.runTask(() -> {
            if (ACTION_CLICK_SHORTCUT_UNINSTALL.equals(intent.getAction())) {  // 卸载
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                LaunchManager.getInstance()
                        .launch(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean b) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });


            } else if (ACTION_CLICK_SHORTCUT_DELETE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                LaunchManager.getInstance()
                        .launch(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean b) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });


            } else if (ACTION_CLICK_SHORTCUT_REMOVE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                LaunchManager.getInstance()
                        .launch(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean b) {
                                Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                                intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}));
                                startActivityInternal(intent);
                            }
                        });

            } else if (ACTION_CLICK_SHORTCUT_REDPACK.equals(intent.getAction())) { // 拆红包

                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});

                LaunchManager.getInstance()
                        .launch(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean b) {
                                PageTracker.markEnter(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}));
                                PageTracker.markSource(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}));
                                LaunchState.launchSource = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                                AdDisplayHelper.INSTANCE.openPage(RedPocketReceivedActivity.Companion.pageTarget());


                            }
                        });

            } else if (ACTION_CLICK_SHORTCUT_WITHDRAW.equals(intent.getAction())) {   // 提现
                isNeedLaunchAdPage = true;
                isNoNeedSplashScreenA2 = true;
                launchAppByShortcut = true;
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                LaunchManager.getInstance()
                        .launch(llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSetting(), new Callback<Boolean>() {


                            @Override
                            public void onResult(Boolean b) {
                                LaunchState.launchSource = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                                AdDisplayHelper.INSTANCE.launchWithdraw(false, false);
                            }
                        });
            } else if (ACTION_CLICK_SHORTCUT_TEST.equals(intent.getAction())) {
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                ComponentManager.Companion.getInstance().getTestComponent().startTest();
            } else {
                llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{});
                String action1 = llLillil1_2.IIIiLLLLll(new byte[]{}, new byte[]{}) + getIntent();
            }
            finish();
        });
    }
}
