/*
 * Our ad formats, each tied to the external source type reported for it. Where the names differ,
 * as INTERSTITIAL to INTERACTION or INFO_FLOW to NATIVE, the constructor argument decides.
 */
package com.syvetor.gzsyhsdk.load.atype;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 广告形式，及其对外的广告类型
 */
public enum AType {
    SPLASH(AInfoAdSourceType.SPLASH),
    BANNER(AInfoAdSourceType.BANNER),
    INTERSTITIAL(AInfoAdSourceType.INTERACTION),
    FULL_VIDEO(AInfoAdSourceType.FULL_VIDEO),
    INFO_FLOW(AInfoAdSourceType.NATIVE),
    REWARD(AInfoAdSourceType.REWARD_VIDEO);

    public final AInfoAdSourceType sourceType;

    AType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }
}
