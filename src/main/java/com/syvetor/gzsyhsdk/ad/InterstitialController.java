/*
 * Drives loading and showing of one TBSyveTor interstitial or full-screen video ad, on top of
 * SdkAdController's retry, timeout and expiry handling. The constructor wraps the SDK listener so
 * that load errors pass through settleFailure and ready events through settleSuccess. As a result,
 * a ready or error event that arrives after the load has already been settled or has timed out is
 * dropped. Shown, clicked, closed, loaded and display-error events pass straight through.
 * setListener has to be called before load, because every forwarding callback dereferences the
 * listener field.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;

import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.interstitial.TBSyveTorInterstitialAd;
import com.syvetor.hhbt.sdk.interstitial.TBSyveTorInterstitialListener;
import com.syvetor.hhbt.sdk.interstitial.TBSyveTorInterstitialRequest;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * 插屏 / 全屏视频的加载控制与展示
 */
public class InterstitialController extends SdkAdController {
    /**
     * Kept only so getAdType can report it; loading and showing work the same way for either
     * AType.
     */
    private final AType adType;
    private final TBSyveTorInterstitialAd ad;
    private TBSyveTorInterstitialListener listener;

    public InterstitialController(AType adType, Activity activity, TBSyveTorInterstitialRequest request, int loadTimeout,
                                  int retryCount, long cacheTime, AdConfigManager adConfig) {
        super(loadTimeout, retryCount, cacheTime, adConfig);
        this.adType = adType;
        this.ad = new TBSyveTorInterstitialAd(request, new TBSyveTorInterstitialListener() {
            @Override
            public void onInterstitialShown(String placementId) {
                listener.onInterstitialShown(placementId);
            }

            @Override
            public void onInterstitialClicked(AdInfo adInfo) {
                listener.onInterstitialClicked(adInfo);
            }

            @Override
            public void onInterstitialClosed(AdInfo adInfo) {
                listener.onInterstitialClosed(adInfo);
            }

            @Override
            public void onInterstitialLoaded(AdInfo adInfo) {
                // Loaded passes through unfiltered; only the ready event settles the load and
                // starts the expiry window.
                listener.onInterstitialLoaded(adInfo);
            }

            @Override
            public void onInterstitialLoadError(TBSyveTorError error, String placementId) {
                // While retries remain, settleFailure(true) starts another SDK load and returns
                // false, so the listener only sees the error once retries are used up.
                if (settleFailure(true)) {
                    listener.onInterstitialLoadError(error, placementId);
                }
            }

            @Override
            public void onInterstitialError(TBSyveTorError error, String placementId) {
                listener.onInterstitialError(error, placementId);
            }

            @Override
            public void onInterstitialReady(AdInfo adInfo) {
                // Settling cancels the timeout and restarts the cache clock. A ready event that
                // arrives after a timeout or a final failure returns false here and is dropped.
                if (settleSuccess()) {
                    listener.onInterstitialReady(adInfo);
                }
            }
        });
    }

    public void setListener(TBSyveTorInterstitialListener listener) {
        this.listener = listener;
    }

    public AType getAdType() {
        return adType;
    }

    public void load() {
        // When the config disables ads, startLoad does not load and instead posts an
        // ERROR_DISABLED failure to onLoadFailed.
        startLoad();
    }

    public void show(Activity activity, HashMap<String, String> options) {
        // No readiness or expiry check happens here; isReady is the check that also requires the
        // ad to still be within cacheTime.
        ad.show(activity, options);
    }

    @Override
    protected TBSyveTorAd sdkAd() {
        return ad;
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        // Reached for timeout and disabled failures, which carry no placement id of their own, so
        // the SDK ad's id is supplied.
        listener.onInterstitialLoadError(error, ad.getPlacementId());
    }
}
