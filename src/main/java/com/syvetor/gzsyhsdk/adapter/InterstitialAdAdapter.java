/*
 * Loads a full-screen video ad through the platform and plays it as an interstitial. loadAd checks
 * the manager and code id, requests the ad with the base slot, and reports onLoaded only once the
 * video is cached. showAd attaches a listener that forwards show, click, close, complete and skip
 * events to the base hooks, then starts playback. destroy releases the cached ad's mediation
 * manager.
 */
package com.syvetor.gzsyhsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.vipgift.StringDecoder;

public class InterstitialAdAdapter extends AdAdapterBase {

    /**
     * Assigned only in the cached callback, so a non-null value means the video has finished
     * caching.
     */
    private TTFullScreenVideoAd interstitialAd;

    public InterstitialAdAdapter(AdHolder.AdHolderParams params) {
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

        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                onLoadFailed(new ApiResult(code, message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // 等视频缓存完成后再回调 onLoaded
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            // This overload carries the ad, so it stores it and reports onLoaded; the no-argument
            // overload has nothing to store.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                interstitialAd = ad;
                onLoaded(ad, ad.getMediationManager());
            }
        };

        getAdNative().loadFullScreenVideoAd(slot, listener);
    }

    @Override
    protected void showAd(Activity activity) {
        // Without a cached ad or an activity to play in, the call is dropped with no callback.
        if (interstitialAd == null || activity == null) {
            return;
        }

        // Set before showFullScreenVideoAd so that events from this playback reach the base hooks.
        interstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                onShown(interstitialAd, interstitialAd.getMediationManager());
            }

            @Override
            public void onAdVideoBarClick() {
                onClicked();
            }

            @Override
            public void onAdClose() {
                onClosed();
            }

            @Override
            public void onVideoComplete() {
                onComplete();
            }

            @Override
            public void onSkippedVideo() {
                // Qualified with the outer class because an unqualified call here would resolve to
                // this listener's own onSkippedVideo and recurse.
                InterstitialAdAdapter.this.onSkippedVideo();
            }
        });

        interstitialAd.showFullScreenVideoAd(activity);
    }

    @Override
    public AType getAdType() {
        return AType.INTERSTITIAL;
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Only the mediation manager is destroyed, and a null manager is skipped.
            MediationFullScreenManager manager = interstitialAd.getMediationManager();
            if (manager != null) {
                manager.destroy();
            }
        }
    }
}
