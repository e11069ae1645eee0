// Stand-in for the Pangle (CSJ) SDK: a loaded splash ad, shown in a container; "Close" skips it (close type 1).
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

public class CSJSplashAd {
    private final MediationSplashManager mediationManager = new MediationSplashManager();
    private final String codeId;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(new TTAdView(container.getContext(), codeId) {
            @Override
            void onAdShown() {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            void onAdClick() {
                if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
            }

            // The splash closes only when Close is tapped, with no countdown; in the SDK the
            // splash also ends on its own when its timer runs out.
            @Override
            void onAdClose() {
                if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        });
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }
}
