/*
 * Wraps an InterstitialController around an SDK interstitial request and maps its listener
 * callbacks onto the base adapter's lifecycle hooks. load builds the request from the placement id
 * and extras, gives the controller the SDK config's load timeout, retry count and cache time plus
 * the ad config, then starts loading. On ready, the ad info is recorded and the controller's raw
 * data becomes the ad object. show then asks the controller to display with an empty extras map.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;

import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.InterstitialController;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.interstitial.TBSyveTorInterstitialListener;
import com.syvetor.hhbt.sdk.interstitial.TBSyveTorInterstitialRequest;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.vipgift.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdapter extends AdAdapter {
    /**
     * Null until the first load, and replaced by each later load.
     */
    private InterstitialController interstitialAd;

    public InterstitialAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    protected void show(Activity activity) {
        // A missing or not-ready controller makes show report a 503 failure instead of displaying.
        if (interstitialAd != null && interstitialAd.isReady()) {
            HashMap<String, String> extras = new HashMap<>();
            interstitialAd.show(activity, extras);
        } else {
            showFailed(new ApiResult(503, StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public AType getAdType() {
        return AType.INTERSTITIAL;
    }

    @Override
    protected void load(Activity activity) {
        String placementId = getPlacementId();
        Map<String, Object> extras = getExtras();
        TBSyveTorInterstitialRequest request = new TBSyveTorInterstitialRequest(context, placementId, extras);
        // getAdType is overridable, so a subclass such as FullVideoAdapter hands its own type to
        // the controller here.
        interstitialAd = new InterstitialController(getAdType(), activity, request, sdkConfig.getLoadTimeout(), sdkConfig.getRetryCount(), sdkConfig.getCacheTime(), adConfig);
        interstitialAd.setListener(new TBSyveTorInterstitialListener() {
            @Override
            public void onInterstitialShown(String placementId) {
                // Unlike the banner, price, currency and network for the show report all come from
                // the controller.
                reportShow(interstitialAd.getPrice(), interstitialAd.getCurrency(), interstitialAd.getNetwork());
                onAdShown();
            }

            @Override
            public void onInterstitialClicked(AdInfo adInfo) {
                onAdClicked();
            }

            @Override
            public void onInterstitialClosed(AdInfo adInfo) {
                // Each closed callback is forwarded as a close; the banner adapter ignores its
                // close callback.
                onAdClosed();
            }

            @Override
            public void onInterstitialLoaded(AdInfo adInfo) {
                onAdLoaded();
            }

            @Override
            public void onInterstitialLoadError(TBSyveTorError error, String placementId) {
                onLoadError(error);
            }

            @Override
            public void onInterstitialError(TBSyveTorError error, String placementId) {
                onError(error);
            }

            @Override
            public void onInterstitialReady(AdInfo adInfo) {
                recordAdInfo(adInfo);
                setAdObject(interstitialAd.getRawData());
                onAdReady();
            }
        });
        // The listener is attached before loading starts, so callbacks fired during the load reach
        // the adapter.
        interstitialAd.load();
    }

    @Override
    public boolean isReady() {
        // Requires both base-class readiness and a ready controller; this expects load to have run
        // first.
        return super.isReady() && interstitialAd.isReady();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
