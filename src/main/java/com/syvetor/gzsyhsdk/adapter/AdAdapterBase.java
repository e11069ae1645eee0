/*
 * Base for ad formats served through GroMore. The holder's placement id becomes the code id. load
 * and show go straight to the subclass's loadAd and showAd. The on* methods turn GroMore callbacks
 * into AdAdapter and holder events. Two flags make show failure and close report at most once per
 * adapter instance.
 */
package com.syvetor.gzsyhsdk.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.syvetor.gzsyhsdk.ad.format.AdAdapter;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;

/**
 * 穿山甲 GroMore 上的广告形式：广告位 id 即代码位 id；GroMore 的回调名转到 AdAdapter 的事件。
 */
public abstract class AdAdapterBase extends AdAdapter {
    protected final TTAdManager adManager;
    protected final String codeId;
    protected final int timeout;
    protected boolean dismissed;
    protected boolean failReported;

    public AdAdapterBase(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
        this.adManager = TTAdSdk.getAdManager();
        this.codeId = holderParams.placementId;
        // The load timeout is read from the SDK config once, at construction, so an existing
        // adapter keeps the value it started with.
        this.timeout = sdkConfig.getLoadTimeout();
    }

    protected abstract void loadAd();

    protected abstract void showAd(Activity activity);

    @Override
    protected void load(Activity activity) {
        loadAd();
    }

    @Override
    protected void show(Activity activity) {
        showAd(activity);
    }

    @Override
    public GZSourceType getSourceType() {
        return GZSourceType.GRO_MORE;
    }

    /**
     * Subclasses can override the two builder hooks to add format-specific settings; createAdSlot
     * then sets the code id and an ad count of one on top of them.
     */
    protected AdSlot.Builder createSlotBuilder() {
        return new AdSlot.Builder();
    }

    protected MediationAdSlot.Builder createMediationSlotBuilder() {
        return new MediationAdSlot.Builder();
    }

    protected AdSlot createAdSlot() {
        return createSlotBuilder().setMediationAdSlot(createMediationSlotBuilder().build()).setCodeId(codeId)
                .setAdCount(1).build();
    }

    protected TTAdNative getAdNative() {
        // A new native loader is created on each call, bound to the adapter's context.
        return adManager.createAdNative(context);
    }

    protected void onLoadFailed(ApiResult result) {
        loadFailed(result);
    }

    protected void onLoaded(Object ad, Object mediationManager) {
        // The ad object is set before the loaded and ready events, so listeners reacting to those
        // events can already read it.
        setAdObject(ad);
        onAdLoaded();
        onAdReady();
    }

    protected void onShown(Object ad, Object mediationManager) {
        onAdShown();
    }

    protected void onShowFailed(Object mediationManager, ApiResult result) {
        // Neither dismissed nor failReported is reset in this class, so a repeated show-failure or
        // close callback on the same adapter is not passed on.
        if (!failReported) {
            failReported = true;
            showFailed(result);
        }
    }

    protected void onClicked() {
        onAdClicked();
    }

    protected void onClosed() {
        if (!dismissed) {
            dismissed = true;
            onAdClosed();
        }
    }

    protected void onComplete() {
        // Video and reward events go to the holder rather than through AdAdapter's event methods.
        getHolder().onVideoComplete();
    }

    protected void onSkippedVideo() {
        getHolder().onVideoSkipped();
    }

    protected void onVideoClosed() {
        getHolder().onVideoClosed();
    }

    protected void onReward() {
        getHolder().onReward();
    }
}
