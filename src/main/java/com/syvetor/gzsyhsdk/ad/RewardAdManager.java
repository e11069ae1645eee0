/*
 * Manages one rewarded-video placement for a caller by holding a RewardAdWrapper. The wrapper
 * comes from the shared RewardAdPool in the normal case, or is built standalone when
 * RiskFlagChecker reports a flag. A readiness check, showing an ad or a load retry can each swap
 * the held wrapper for another one that the wrapper returns, and later calls then act on that
 * replacement. Call setRewardListener before addRewardListener or showAd, because both pass the
 * wrapped listener field, which is null until then.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;

import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.risk.RiskFlagChecker;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorReward;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardListener;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdManager {

    /**
     * Reassigned by isAdReady, showAd and the load-error retry, so it refers to the wrapper chosen
     * last, not necessarily the one obtained in the constructor.
     */
    private RewardAdWrapper rewardAd;
    /**
     * Wrapper around the caller's listener, built by setRewardListener and null until it runs.
     */
    private TBSyveTorRewardListener rewardListener;
    private boolean useSharedPool;
    private EventDataBean eventData;
    private boolean preloadMode;

    public RewardAdManager(Activity activity, TBSyveTorRewardRequest request, String adposId, boolean isPreloadMode, boolean useSharedPool, EventDataBean eventDataBean) {
        this.preloadMode = isPreloadMode;
        this.useSharedPool = useSharedPool;
        this.eventData = eventDataBean;

        if (RiskFlagChecker.isRiskFlagged()) {
            rewardAd = new RewardAdWrapper(activity, request);
        } else {
            // 常规逻辑：从广告池中获取
            rewardAd = RewardAdPool.getInstance().getOrCreate(activity, adposId, request);
        }
        // These fields are set after the wrapper is obtained, so a pooled wrapper that is reused
        // for a new manager takes this manager's sharing mode and position id.
        rewardAd.useSharedPool = useSharedPool;
        rewardAd.adPosId = adposId;
    }

    public TBSyveTorReward getRewardAd() {
        return rewardAd.getReward();
    }

    public Map<String, Double> getEcpmMap() {
        return rewardAd.getEcpmMap();
    }

    public Map<String, Double> getPriceMap() {
        return rewardAd.getPriceMap();
    }

    public boolean isAdReady() {
        // pickReadyAd may hand back a different wrapper than the current one, and keeping it means
        // a later showAd uses the same ad that was just reported ready.
        rewardAd = (RewardAdWrapper) rewardAd.pickReadyAd(useSharedPool, eventData);
        return rewardAd.isReady();
    }

    public void destroy() {
        // Only the wrapper built outside the pool when the risk flag is set is destroyed here; a
        // pooled wrapper is left to the pool.
        if (RiskFlagChecker.isRiskFlagged()) {
            rewardAd.destroy();
        }
    }

    public void addRewardListener() {
        rewardAd.addRewardListener(rewardListener);
    }

    public void showAd(Activity activity, HashMap<String, String> optionMap) {
        // The wrapper returned by showAd is the one actually shown, and it replaces the held one.
        rewardAd = rewardAd.showAd(activity, useSharedPool, eventData, optionMap, rewardListener);
    }

    public List<AdInfo> getValidAdCaches() {
        return rewardAd.getValidAdCaches();
    }

    public void setRewardListener(TBSyveTorRewardListener listener) {
        // Every callback except the load error forwards straight to the caller's listener, so that
        // listener must not be null.
        rewardListener = new TBSyveTorRewardListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                listener.onVideoAdLoadSuccess(placementId);
            }

            // A load error is not forwarded directly, and the wrapper returned by retryLoad
            // replaces the held one.
            @Override
            public void onVideoAdLoadError(TBSyveTorError error, String placementId) {
                // The retry decides whether success or the original error is reported
                rewardAd = (RewardAdWrapper) rewardAd.retryLoad(preloadMode, useSharedPool, eventData,
                        () -> listener.onVideoAdLoadSuccess(placementId),
                        () -> listener.onVideoAdLoadError(error, placementId));
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                listener.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                listener.onVideoAdClosed(adInfo);
            }

            @Override
            public void onVideoAdPlayError(TBSyveTorError error, String placementId) {
                listener.onVideoAdPlayError(error, placementId);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                listener.onVideoAdClicked(adInfo);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                listener.onVideoAdPlayEnd(adInfo);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, TBSyveTorRewardInfo rewardInfo) {
                listener.onVideoRewarded(adInfo, rewardInfo);
            }
        };
    }
}
