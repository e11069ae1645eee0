/*
 * Handles taps on the app's notification views. It reads the incoming intent action, records the
 * click, requests a splash ad, and hands the rest of the work to that request's callback. The
 * callback either lets the registered action handler consume the action, opens the app, or shows
 * an ad through AdDisplayHelper. The action is compared against decoded constants in order and the
 * first match wins; an action that matches none only reaches finish(). The activity calls finish()
 * as soon as the splash request returns, whether or not the callback has run yet.
 */
package com.syvetor.yyw.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LaunchUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.manger.SplashAdManager;
import com.syvetor.yyw.state.LaunchState;
import com.syvetor.yyw.stat.NotificationClickTracker;
import com.syvetor.yyw.stat.StatEventReporter;
import com.syvetor.yyw.utils.AdCheckHelper;
import com.syvetor.yyw.utils.AdDisplayHelper;

public class YYWNotificationPolytechnicActivity extends BaseActivity {
    /**
     * The component provider's action handler gets the first chance at the action. The app is
     * opened through launchAppInternal only when handleAction returns false.
     */
    private void launchApp(boolean isColdStartUp, String action) {
        if (!ComponentManager.Companion.getProvider().getActionHandler().handleAction(action)) {
            launchAppInternal(isColdStartUp);
        }
    }

    /**
     * On a warm start, this navigates through ARouter to a decoded route only when the top
     * activity is not the main page, so a tap while on the main page changes nothing. On a cold
     * start, it launches the app by its package name instead.
     */
    private static void launchAppInternal(boolean isColdStartUp) {
        if (!isColdStartUp) {
            if (!ComponentManager.Companion.getProvider().getPageChecker().isMainPage(ActivityUtils.getTopActivity())) {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        } else {
            LaunchUtils.launch(AppContext.getContext(), com.blankj.utilcode.util.AppUtils.getAppPackageName());
        }
    }

    /**
     * The custom-splash stat is reported only on a cold start; the splash itself is requested in
     * both cases. The listener receives the Boolean result and carries the rest of the click
     * handling.
     */
    private void setCustomSplashPosition(boolean isColdStartUp, final com.syvetor.basis.callback.ValueCallback<Boolean> listener) {
        if (isColdStartUp) {
            StatEventReporter.reportCustomSplash();
        }
        SplashAdManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSplashSetting(), listener);
    }

    /**
     * Differs from setCustomSplashPosition only in the stat it reports. Both pass a decoded
     * position and the current splash setting to SplashAdManager.
     */
    private void setOverlayNotificationSplashPosition(boolean isColdStartUp, final com.syvetor.basis.callback.ValueCallback<Boolean> listener) {
        if (isColdStartUp) {
            StatEventReporter.reportOverlaySplash();
        }
        SplashAdManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getSplashSetting(), listener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThreadUtils.runOnUiThread(() -> {

            final String action = getIntent().getAction();
            // Computed once before the splash is requested and captured by every callback, so
            // launch decisions use the state at the moment of the tap rather than after the
            // splash.
            final boolean isColdStartUp = AdCheckHelper.INSTANCE.isColdStartUp(YYWNotificationPolytechnicActivity.this);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // The first argument to track is 1 for the first three branches and 2 for the next
                // two. The overlay branch passes 3 together with the overlay content id instead of
                // an empty string.
                NotificationClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                NotificationClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                NotificationClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        // Runs immediately inside the callback. Only when the action handler
                        // declines does it set the launch source and show an ad. The first flag is
                        // true only on a warm start whose top activity is not the main page. For
                        // example, a warm start on the main page gives show(false, false), and a
                        // cold start also gives show(false, false).
                        Runnable handleClick = () -> {
                            if (!ComponentManager.Companion.getProvider().getActionHandler().handleAction(action)) {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!isColdStartUp) {
                                    if (ComponentManager.Companion.getProvider().getPageChecker().isMainPage(ActivityUtils.getTopActivity())) {
                                        AdDisplayHelper.INSTANCE.show(false, false);
                                    } else {
                                        AdDisplayHelper.INSTANCE.show(true, false);
                                    }
                                } else {
                                    AdDisplayHelper.INSTANCE.show(false, false);
                                }
                            }
                        };
                        handleClick.run();
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // Reports category 2 to the tracker but otherwise behaves like the first branch.
                NotificationClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                NotificationClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // This branch never consults the action handler or opens the app. It shows
                        // an ad for a decoded position once the splash callback fires.
                        AdDisplayHelper.INSTANCE.showForPosition(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // The content id is read here, before the callback's clear(), so the tracker still
                // receives it.
                NotificationClickTracker.track(3, OverlayNotificationManager.getInstance().getContentId());
                setOverlayNotificationSplashPosition(isColdStartUp, new com.syvetor.basis.callback.ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean appLaunched) {
                        // Overlay state is cleared before the launch-source assignment and the
                        // launch.
                        OverlayNotificationManager.getInstance().clear();
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, action);
                    }
                });
            }
            finish();
        });
    }
}
