/*
 * Checks made before opening the app from an entry. checkBeforeOpen reads the ad switch once,
 * preloads a cached ad only on a cold start with ads on, and posts the switch value to the main
 * thread. isColdStart counts the start as cold when no activities are tracked or the given
 * activity is the only one. isColdStartUp makes the same check.
 */
package com.syvetor.yyw.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.yyw.ad.AdLoader;

import java.util.List;

/**
 * 从桌面组件、通知等入口打开应用前的广告检查
 */
public class AdCheckHelper {
    public static final AdCheckHelper INSTANCE = new AdCheckHelper();

    /**
     * 冷启动时先预加载广告；在主线程回调广告是否开启
     */
    public void checkBeforeOpen(boolean coldStart, ResultCallback<Boolean> callback) {
        boolean adEnabled = AppSettings.getInstance().isAdEnabled();
        if (coldStart && adEnabled) {
            AdLoader.preLoadCachedAd();
        }
        TaskExecutor.runOnMainThread(() -> callback.accept(adEnabled), false);
    }

    /** 应用里除了这个跳板页没有别的页面时是冷启动 */
    public boolean isColdStart(Activity activity) {
        List<Activity> activities = ActivityUtils.getActivityList();
        return activities == null || activities.isEmpty()
                || (activities.size() == 1 && activities.get(0) == activity);
    }

    public boolean isColdStartUp(Activity activity) {
        return isColdStart(activity);
    }
}
