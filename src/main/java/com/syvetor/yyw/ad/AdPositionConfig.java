/*
 * Reads the preload ad position id from the remote config key yyw_preload_position_id, falling
 * back to an empty default when the key is unset.
 */
package com.syvetor.yyw.ad;

import com.syvetor.basis.utils.RemoteConfig;

/**
 * yyw 的广告位配置
 */
public class AdPositionConfig {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** 要预加载的广告位，来自远程配置，没有则为空 */
        public String getPreloadPositionId() {
            return RemoteConfig.getInstance().getString("yyw_preload_position_id", "");
        }
    }
}
