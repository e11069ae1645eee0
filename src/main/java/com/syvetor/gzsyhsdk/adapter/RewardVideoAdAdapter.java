/*
 * Loads a rewarded video through the platform and plays it, forwarding playback events to the base
 * hooks. loadAd waits for the cached callback before storing the ad and reporting onLoaded. showAd
 * installs the interaction listener and starts playback in the given activity. A video error
 * becomes a show failure with code 503, a valid reward arrival triggers onReward, and a close
 * reports onVideoClosed before onClosed.
 */
package com.syvetor.gzsyhsdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.vipgift.StringDecoder;

public class RewardVideoAdAdapter extends AdAdapterBase {

    /**
     * Assigned only once the video is cached, so showAd never plays an uncached ad.
     */
    private TTRewardVideoAd rewardAd;

    public RewardVideoAdAdapter(AdHolder.AdHolderParams params) {
        super(params);
    }

    @Override
    protected void loadAd() {
        // A missing manager or empty code id fails the load at once with code 500.
        if (adManager == null || TextUtils.isEmpty(codeId)) {
            onLoadFailed(new ApiResult(
                    500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            return;
        }

        AdSlot slot = createAdSlot();

        TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                onLoadFailed(new ApiResult(code, message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // 等视频缓存完成后再回调 onLoaded
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Stores the ad here rather than in onRewardVideoAdLoad, so onLoaded and showAd see it
            // only after caching is done.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardAd = ad;
                onLoaded(ad, rewardAd.getMediationManager());
            }
        };

        getAdNative().loadRewardVideoAd(slot, listener);
    }

    @Override
    protected void showAd(Activity activity) {
        // Without a cached ad or an activity, the call is dropped with no callback.
        if (rewardAd == null || activity == null) {
            return;
        }

        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                onShown(rewardAd, rewardAd.getMediationManager());
            }

            @Override
            public void onAdVideoBarClick() {
                onClicked();
            }

            @Override
            public void onAdClose() {
                // Every close reports onVideoClosed first and then the general onClosed.
                onVideoClosed();
                onClosed();
            }

            @Override
            public void onVideoComplete() {
                onComplete();
            }

            @Override
            public void onVideoError() {
                // Playback errors are reported as show failures with code 503 and the ad's
                // mediation manager.
                onShowFailed(rewardAd.getMediationManager(), new ApiResult(
                        503,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ));
            }

            // Left empty; rewards are handled in onRewardArrived.
            @Override
            public void onRewardVerify(
                    boolean rewardVerify,
                    int rewardAmount,
                    String rewardName,
                    int errorCode,
                    String errorMessage
            ) {
            }

            @Override
            public void onRewardArrived(
                    boolean isRewardValid,
                    int rewardType,
                    Bundle extraInfo
            ) {
                // An invalid reward is ignored, and any valid one, whatever its type, calls
                // onReward.
                if (!isRewardValid) {
                    return;
                }

                if (rewardType == 0) {
                    onReward();
                } else {
                    onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                // Qualified with the outer class so that it calls the base hook instead of this
                // listener's own method.
                RewardVideoAdAdapter.this.onSkippedVideo();
            }
        });

        rewardAd.showRewardVideoAd(activity);
    }

    @Override
    public AType getAdType() {
        return AType.REWARD;
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            // Only the mediation manager is destroyed, and a null manager is skipped.
            MediationRewardManager manager = rewardAd.getMediationManager();
            if (manager != null) {
                manager.destroy();
            }
        }
    }
}
