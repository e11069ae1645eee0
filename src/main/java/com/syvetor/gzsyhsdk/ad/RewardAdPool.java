/*
 * Process-wide singleton holding one RewardAdWrapper per ad position id, created on first request
 * and reused after that; a null id is stored under the same key as an empty id.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;

import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个广告位一个激励视频，多次请求共用
 */
public class RewardAdPool {
    private static final RewardAdPool INSTANCE = new RewardAdPool();
    private final Map<String, RewardAdWrapper> wrappers = new ConcurrentHashMap<>();

    public static RewardAdPool getInstance() {
        return INSTANCE;
    }

    public RewardAdWrapper getOrCreate(Activity activity, String adposId, TBSyveTorRewardRequest request) {
        // computeIfAbsent creates at most one wrapper per key. The activity and request are used
        // only on first creation, so later callers get the existing wrapper even if they pass
        // different ones.
        return wrappers.computeIfAbsent(adposId == null ? "" : adposId, id -> new RewardAdWrapper(activity, request));
    }
}
