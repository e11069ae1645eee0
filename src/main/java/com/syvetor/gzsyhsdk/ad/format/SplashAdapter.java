/*
 * Adapts the TBSyveTor splash ad to AdAdapter through SplashAdWrapper and also serves as its
 * listener. load creates a new wrapper and registers this adapter, which then receives the load
 * result. It records the first cached ad, sets the ad object and marks readiness on the holder.
 * show renders into the holder params' container only when the wrapper is ready and a container
 * exists, and otherwise reports a 503 show failure.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;

import com.syvetor.gzsyhsdk.ad.SplashAdWrapper;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashEye;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashListener;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashRequest;

import java.util.List;

/**
 * 自有 SDK 的开屏广告，经 SplashAdWrapper，展示在请求的容器里
 */
public class SplashAdapter extends AdAdapter implements TBSyveTorSplashListener {
    private SplashAdWrapper wrapper;
    private final EventDataBean eventData = new EventDataBean();

    public SplashAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    protected void load(Activity activity) {
        wrapper = new SplashAdWrapper(activity, new TBSyveTorSplashRequest(context, getPlacementId(), getExtras()));
        // Registering this adapter routes the load success and failure callbacks below to the
        // holder.
        wrapper.addSplashListener(this);
    }

    @Override
    protected void show(Activity activity) {
        if (wrapper != null && wrapper.isReady() && holderParams.container != null) {
            // The adapter is passed again as the show-time listener, so present, click and close
            // events reach the holder.
            wrapper.showAd(holderParams.container, this, false, eventData);
        } else {
            showFailed(new ApiResult(503, "no splash ad ready"));
        }
    }

    @Override
    public void onSplashAdSuccessLoad(String placementId) {
        List<AdInfo> caches = wrapper.getValidAdCaches();
        if (!caches.isEmpty()) {
            recordAdInfo(caches.get(0));
        }
        setAdObject(wrapper.getSplash());
        onAdLoaded();
        onAdReady();
    }

    @Override
    public void onSplashAdFailToLoad(TBSyveTorError error, String placementId) {
        onLoadError(error);
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        // No price is known for a splash, so only the event name is recorded as the extra.
        reportShow(null, null, eventData.eventName);
        onAdShown();
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        onAdClicked();
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, TBSyveTorSplashEye splashEye) {
        onAdClosed();
    }

    @Override
    public AType getAdType() {
        return AType.SPLASH;
    }

    @Override
    public boolean isReady() {
        // Requires both the adapter's ready flag and the wrapper's current readiness; it is called
        // only after load has created the wrapper.
        return super.isReady() && wrapper.isReady();
    }

    @Override
    public void destroy() {
        if (wrapper != null) {
            wrapper.destroy();
        }
    }
}
