/*
 * Loads a splash ad for a position and shows it on the current top activity. The callback gets
 * false at once when there is no position id or ads are off. It also gets false when loading or
 * showing fails, and true when a shown ad is closed.
 */
package com.syvetor.yyw.manger;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.yyw.ad.AdLoader;

/**
 * 从桌面组件、通知、快捷方式进入时的开屏广告
 */
public class SplashAdManager {
    private static final SplashAdManager INSTANCE = new SplashAdManager();

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 广告开启且有广告位时加载并展示开屏，结束后回调 true（展示过）或 false（没有展示）
     */
    public void showSplash(String positionId, String setting, ValueCallback<Boolean> callback) {
        if (TextUtils.isEmpty(positionId) || !AppSettings.getInstance().isAdEnabled()) {
            callback.accept(false);
            return;
        }
        // A one-element array lets the anonymous listener reach the loader it is passed into. A
        // plain local variable would not yet be assigned inside its own initializer.
        AdLoader[] loader = new AdLoader[1];
        loader[0] = new AdLoader(AppContext.getContext(), positionId, new AdRequestListener() {
            @Override
            public void onAdLoaded() {
                loader[0].showAdInActivity(ActivityUtils.getTopActivity());
            }

            @Override
            public void onAdFailed(String message) {
                callback.accept(false);
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                callback.accept(false);
            }

            @Override
            public void onAdClosed() {
                callback.accept(true);
            }
        });
        loader[0].loadWithDefaultTimeout();
    }
}
