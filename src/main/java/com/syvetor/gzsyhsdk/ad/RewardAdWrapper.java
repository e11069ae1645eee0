/*
 * Wraps one TBSyveTor rewarded video inside the BaseAdWrapper pool. Callers waiting for a load
 * register through addRewardListener. The SDK's load success or error is posted to each waiting
 * listener on the main thread, the list is cleared, and refreshState then settles any pending
 * retry. Playback events go to playListener, which showAd sets on whichever wrapper it picks
 * before showing on the main thread; that may be another pooled wrapper. ecpmMap records a price
 * of 0 for each cached ad id.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;

import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorReward;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardListener;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个激励视频：加载结果交给等着的回调（主线程），播放事件交给展示时给的回调。
 */
public class RewardAdWrapper extends BaseAdWrapper {
    private final TBSyveTorReward reward;
    /**
     * A copy-on-write list, so the loops in the SDK callbacks iterate a snapshot while
     * addRewardListener may add to it from elsewhere.
     */
    private final List<TBSyveTorRewardListener> loadListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Double> ecpmMap = new ConcurrentHashMap<>();
    /**
     * Volatile because showAd writes it and the SDK's playback callbacks read it.
     */
    private volatile TBSyveTorRewardListener playListener;

    public RewardAdWrapper(Activity activity, TBSyveTorRewardRequest request) {
        adType = AType.REWARD;
        placementId = request.getPlacementId();
        reward = new TBSyveTorReward(activity, request, new TBSyveTorRewardListener() {
            @Override
            public void onVideoAdLoadSuccess(String id) {
                for (AdInfo info : reward.checkValidAdCaches()) {
                    // Each currently valid cache gets price 0. Entries are only added in this
                    // class, so ids of ads already shown stay in the map.
                    ecpmMap.put(info.getAdId(), 0d);
                }
                // Each listener is posted separately to the main thread; clearing afterwards means
                // a later addRewardListener waits for the next load instead of receiving this one.
                for (TBSyveTorRewardListener l : loadListeners) {
                    TaskExecutor.postToMain(() -> l.onVideoAdLoadSuccess(id));
                }
                loadListeners.clear();
                // Updates adCaches and hands the outcome to any callbacks stored by retryLoad,
                // which run on this callback's thread and not through the post.
                refreshState();
            }

            @Override
            public void onVideoAdLoadError(TBSyveTorError error, String id) {
                for (TBSyveTorRewardListener l : loadListeners) {
                    TaskExecutor.postToMain(() -> l.onVideoAdLoadError(error, id));
                }
                loadListeners.clear();
                refreshState();
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                // Refreshes adCaches so the ad now playing is no longer counted among the cached
                // ones.
                markShown(reward);
                // Playback events are dropped if showAd has not set a listener on this wrapper.
                if (playListener != null) playListener.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                if (playListener != null) playListener.onVideoAdClosed(adInfo);
            }

            @Override
            public void onVideoAdPlayError(TBSyveTorError error, String id) {
                if (playListener != null) playListener.onVideoAdPlayError(error, id);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                if (playListener != null) playListener.onVideoAdClicked(adInfo);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                if (playListener != null) playListener.onVideoAdPlayEnd(adInfo);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, TBSyveTorRewardInfo rewardInfo) {
                if (playListener != null) playListener.onVideoRewarded(adInfo, rewardInfo);
            }
        });
    }

    public TBSyveTorReward getReward() {
        return reward;
    }

    /** 已加载广告的 ecpm（自有 SDK 不报价，记为 0） */
    public Map<String, Double> getEcpmMap() {
        return ecpmMap;
    }

    public Map<String, Double> getPriceMap() {
        // Returns the same map as getEcpmMap.
        return ecpmMap;
    }

    public void addRewardListener(TBSyveTorRewardListener listener) {
        // Goes through addLoadListener, so this call also starts a load when the ad is neither
        // ready nor already loading.
        addLoadListener(reward, loadListeners, listener);
    }

    public RewardAdWrapper showAd(Activity activity, boolean useSharedPool, EventDataBean eventDataBean,
                                  HashMap<String, String> options, TBSyveTorRewardListener listener) {
        prepareShow();
        // The pick may be another pooled wrapper when this one is not ready. Its playListener is
        // then overwritten, so any listener from an earlier show on that wrapper stops receiving
        // events.
        RewardAdWrapper ad = (RewardAdWrapper) pickAdToShow(useSharedPool, eventDataBean);
        ad.playListener = listener;
        // The picked wrapper's SDK object is shown on the main thread, and the picked wrapper is
        // returned so the caller knows which one plays.
        TaskExecutor.runOnMain(() -> ad.reward.show(activity, options), true);
        return ad;
    }

    @Override
    public boolean isReady() {
        return reward.isReady();
    }

    @Override
    public List<AdInfo> getValidAdCaches() {
        return reward.checkValidAdCaches();
    }
}
