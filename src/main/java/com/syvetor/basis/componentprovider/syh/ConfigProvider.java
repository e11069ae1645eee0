/*
 * Ad configuration contract: a callback for when config is ready, plus a static shortcut to the
 * ecpm stats.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 配置：等待配置就绪，以及 ecpm 各项统计
 */
public interface ConfigProvider {
    /** 配置就绪后回调，参数为是否就绪 */
    void waitForConfig(Callback<Boolean> callback);

    static EcpmStats getEcpmStats() {
        return ComponentManager.Companion.getInstance().getEcpmProvider().getEcpmStats();
    }
}
