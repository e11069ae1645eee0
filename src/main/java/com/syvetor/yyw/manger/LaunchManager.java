/*
 * Shows the splash ad before the app opens. It delegates to SplashAdManager.showSplash and passes
 * the shown or not-shown result to the caller's callback unchanged.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.callback.ValueCallback;

/**
 * 打开应用前先走开屏（同 SplashAdManager）
 */
public class LaunchManager {
    private static final LaunchManager INSTANCE = new LaunchManager();

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void launch(String positionId, String setting, Callback<Boolean> callback) {
        SplashAdManager.getInstance().showSplash(positionId, setting, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean shown) {
                callback.accept(shown);
            }
        });
    }
}
