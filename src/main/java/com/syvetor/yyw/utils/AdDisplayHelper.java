/*
 * Opens the app and shows ads for entries such as widgets, notifications and shortcuts. Each
 * public path can first launch the app's own package. showAdPage shows an already cached ad for
 * the preload position, and showForPosition loads and shows one for a given position. openPage
 * starts a chosen activity, and launchWithdraw offers the withdraw action to the main business's
 * action handler.
 */
package com.syvetor.yyw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdParam;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LaunchUtils;
import com.syvetor.yyw.ad.AdLoader;
import com.syvetor.yyw.ad.AdPositionConfig;
import com.syvetor.yyw.shortcut.ShortcutPolytechnicActivity;

/**
 * 从桌面组件、通知、快捷方式打开应用的页面与广告
 */
public class AdDisplayHelper {
    public static final AdDisplayHelper INSTANCE = new AdDisplayHelper();

    private static void launchApp() {
        Context context = AppContext.getContext();
        LaunchUtils.launch(context, context.getPackageName());
    }

    /**
     * 展示预加载好的广告
     *
     * @param launchApp 先把应用拉到前台
     * @param skipAd    只打开应用，不展示广告
     */
    public void showAdPage(boolean launchApp, boolean skipAd) {
        if (launchApp) {
            launchApp();
        }
        String positionId = AdPositionConfig.Companion.getPreloadPositionId();
        // An empty preload position or skipAd leaves only the launch, if one was asked for.
        if (!skipAd && !TextUtils.isEmpty(positionId)) {
            AdParam adParam = new AdParam();
            adParam.setPositionId(positionId);
            new AdLoader(adParam).showCachedAd();
        }
    }

    public void show(boolean launchApp, boolean skipAd) {
        showAdPage(launchApp, skipAd);
    }

    /** 加载广告位 positionId 的广告，加载好后在当前页面展示 */
    public void showForPosition(String positionId, boolean launchApp) {
        if (launchApp) {
            launchApp();
        }
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        // A one-element array lets the listener reach the loader it is passed into. Only
        // onAdLoaded is handled here.
        AdLoader[] loader = new AdLoader[1];
        loader[0] = new AdLoader(AppContext.getContext(), positionId, new AdRequestListener() {
            @Override
            public void onAdLoaded() {
                loader[0].showAdInActivity(ActivityUtils.getTopActivity());
            }
        });
        loader[0].loadWithDefaultTimeout();
    }

    public void openPage(Class<? extends Activity> page) {
        Context context = AppContext.getContext();
        // NEW_TASK is needed because the application context, not an activity, starts the page.
        context.startActivity(new Intent(context, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 提现页属于主业务：交给它的动作处理，没处理就打开应用 */
    public void launchWithdraw(boolean launchApp, boolean skipAd) {
        boolean handled = ComponentManager.Companion.getInstance().getActionHandler()
                .handleAction(ShortcutPolytechnicActivity.ACTION_CLICK_SHORTCUT_WITHDRAW);
        // The app is launched when asked, or when no handler took the action. For example,
        // launchApp false with handled true opens nothing here.
        if (launchApp || !handled) {
            launchApp();
        }
    }
}
