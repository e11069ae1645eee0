/*
 * Adapts the TBSyveTor rewarded video to AdAdapter through RewardAdManager. load builds a new
 * request and manager on every call and installs a listener that maps the manager's load, play,
 * click, close and reward events onto the holder. It then either reports readiness at once, when
 * the manager already has a ready ad, or registers to wait for the next load result. show plays
 * only when the manager reports a ready ad, and otherwise reports a 503 show failure.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;

import com.syvetor.gzsyhsdk.ad.RewardAdManager;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardInfo;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardListener;
import com.syvetor.hhbt.sdk.reward.TBSyveTorRewardRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 自有 SDK 的激励视频，经 RewardAdManager（广告位共用的激励视频、加载失败重试一次）
 */
public class RewardAdapter extends AdAdapter {
    private RewardAdManager manager;
    /**
     * Handed to the manager, and its eventName is later stored as the record's extra when the
     * video starts playing.
     */
    private final EventDataBean eventData = new EventDataBean();

    public RewardAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    protected void load(Activity activity) {
        TBSyveTorRewardRequest request = new TBSyveTorRewardRequest(context, getPlacementId(), getExtras());
        manager = new RewardAdManager(activity, request, holderParams.positionId, false, false, eventData);
        manager.setRewardListener(new TBSyveTorRewardListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Only the first valid cache is recorded, and nothing is recorded when the list is
                // empty.
                List<AdInfo> caches = manager.getValidAdCaches();
                if (!caches.isEmpty()) {
                    recordAdInfo(caches.get(0));
                }
                // The order is record data, then ad object, then load time, then readiness. The
                // holder is notified last, so its listeners and loaded hook see a filled record.
                setAdObject(manager.getRewardAd());
                onAdLoaded();
                onAdReady();
            }

            @Override
            public void onVideoAdLoadError(TBSyveTorError error, String placementId) {
                onLoadError(error);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                // Looks up the price by the played ad's id; a missing id gives null, which leaves
                // record.price unchanged.
                reportShow(manager.getEcpmMap().get(adInfo.getAdId()), null, eventData.eventName);
                onAdShown();
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                // Reward-finished is signalled to the holder before the general close event.
                getHolder().onVideoClosed();
                onAdClosed();
            }

            @Override
            public void onVideoAdPlayError(TBSyveTorError error, String placementId) {
                onError(error);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                onAdClicked();
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                getHolder().onVideoComplete();
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, TBSyveTorRewardInfo rewardInfo) {
                getHolder().onReward();
            }
        });
        // When a shared ad is already ready, success is reported synchronously inside load;
        // startLoad cleared ready beforehand, so it ends true.
        if (manager.isAdReady()) {
            setAdObject(manager.getRewardAd());
            onAdLoaded();
            onAdReady();
        } else {
            // Otherwise the listener set above receives the outcome of the manager's next load.
            manager.addRewardListener();
        }
    }

    @Override
    protected void show(Activity activity) {
        if (manager != null && manager.isAdReady()) {
            manager.showAd(activity, new HashMap<>());
        } else {
            // Also reached when show is called before any load, since manager is still null then.
            showFailed(new ApiResult(503, "no reward video ready"));
        }
    }

    @Override
    public AType getAdType() {
        return AType.REWARD;
    }

    @Override
    public boolean isReady() {
        // Both the adapter's ready flag and the manager's current state must hold, so a shared
        // video that another request has shown makes this false.
        return super.isReady() && manager.isAdReady();
    }

    @Override
    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
    }
}
