/*
 * Implements ConfigProvider by asking the Syh service whether ads are ready and passing that
 * Boolean to the caller's Callback. The adapter only forwards the value, so a null from the
 * service reaches the callback unchanged.
 */
package com.syvetor.basis.componentprovider.config;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ConfigProvider;

/**
 * 配置由广告 SDK 服务加载：等它的配置就绪
 */
public class SyhConfigProvider implements ConfigProvider {
    @Override
    public void waitForConfig(Callback<Boolean> callback) {
        ComponentManager.Companion.getInstance().getSyhService().checkAdReady(new ResultCallback<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                callback.accept(ready);
            }
        });
    }
}
