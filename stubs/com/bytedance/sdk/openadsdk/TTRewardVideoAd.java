// Stand-in for the Pangle (CSJ) SDK: a loaded rewarded video, shown over an Activity; closing it completes
// the video and grants the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

public class TTRewardVideoAd {
    private final MediationRewardManager mediationManager = new MediationRewardManager();
    private final String codeId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new TTAdView(activity, codeId) {
            @Override
            void onAdShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            void onAdClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            // Any close, even right after showing, completes the video and grants a verified
            // reward of 1, and onVideoError and onSkippedVideo never fire, unlike the SDK, which
            // grants the reward only once the video has been watched long enough.
            @Override
            void onAdClose() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                    listener.onAdClose();
                }
            }
        }.showOver(activity);
    }

    public MediationRewardManager getMediationManager() {
        return mediationManager;
    }
}
