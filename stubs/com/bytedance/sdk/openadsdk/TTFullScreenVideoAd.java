// Stand-in for the Pangle (CSJ) SDK: a loaded full-screen video, shown over an Activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

public class TTFullScreenVideoAd {
    private final MediationFullScreenManager mediationManager = new MediationFullScreenManager();
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        new TTAdView(activity, codeId) {
            @Override
            void onAdShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            void onAdClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            // Closing always reports a finished video and never calls onSkippedVideo, while the
            // SDK reports a skip when the user leaves early.
            @Override
            void onAdClose() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        }.showOver(activity);
    }

    public MediationFullScreenManager getMediationManager() {
        return mediationManager;
    }
}
