/*
 * Base adapter that links one ad format on an ad network, TBSyveTor by default, to the AdHolder
 * that owns it. The holder calls attach before startLoad, and each event helper forwards to that
 * holder, so the helpers must not run before attach. startLoad clears the ready flag and delegates
 * to the subclass's load. Subclasses then call onAdLoaded to stamp the load time and onAdReady to
 * mark readiness and notify the holder. Load and show errors become ApiResults for the holder, and
 * shown, clicked and closed events pass through unchanged.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.gzsyhsdk.SdkConfig;
import com.syvetor.gzsyhsdk.ad.AdConfigManager;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.model.AdLoader;
import com.syvetor.gzsyhsdk.ad.model.AdRecord;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.List;
import java.util.Map;

/**
 * 一种广告形式在广告网络上的加载与展示（默认是自有的 TBSyveTor SDK）；事件交给 AdHolder。
 */
public abstract class AdAdapter implements AdLoader {
    protected final AdHolder.AdHolderParams holderParams;
    protected final Context context;
    protected final SdkConfig sdkConfig = SdkConfig.getInstance();
    protected final AdConfigManager adConfig = AdConfigManager.getInstance();
    private AdHolder holder;
    /**
     * Volatile because other threads read it through isReady. onAdReady sets it, and startLoad and
     * loadFailed clear it.
     */
    private volatile boolean ready;

    public AdAdapter(AdHolder.AdHolderParams holderParams) {
        this.holderParams = holderParams;
        this.context = holderParams.context;
    }

    protected abstract void load(Activity activity);

    protected abstract void show(Activity activity);

    public abstract AType getAdType();

    public abstract void destroy();

    public boolean isReady() {
        return ready;
    }

    public GZSourceType getSourceType() {
        return GZSourceType.SYVETOR;
    }

    @Override
    public AInfoAdSourceType getAdSourceType() {
        // The source type comes from the subclass's AType.
        return getAdType().sourceType;
    }

    public void attach(AdHolder holder) {
        this.holder = holder;
    }

    public void startLoad(Activity activity) {
        // Cleared before load rather than after, so a subclass that reports success synchronously
        // inside load still ends up ready.
        ready = false;
        load(activity);
    }

    public void startShow(Activity activity) {
        show(activity);
    }

    public String getPlacementId() {
        return holderParams.placementId;
    }

    public Map<String, Object> getExtras() {
        return adConfig.getExtras();
    }

    protected void loadFailed(ApiResult result) {
        ready = false;
        holder.onLoadFailed(result);
    }

    protected void showFailed(ApiResult result) {
        // Show failures leave ready unchanged; the holder blocks itself instead.
        holder.onShowFailed(result);
    }

    protected void onAdLoaded() {
        // Wall-clock milliseconds, unlike the elapsedRealtime clock SdkAdController uses for
        // expiry.
        holder.getRecord().loadTime = System.currentTimeMillis();
    }

    protected void onAdReady() {
        ready = true;
        holder.onLoaded();
    }

    protected void onAdShown() {
        holder.onShown();
    }

    protected void onAdClicked() {
        holder.onClicked();
    }

    protected void onAdClosed() {
        holder.onClosed();
    }

    protected void onError(TBSyveTorError error) {
        // Playback errors take the show-failure path, so the holder becomes blocked.
        showFailed(new ApiResult(error.getErrorCode(), error.getMessage()));
    }

    protected void onLoadError(TBSyveTorError error) {
        loadFailed(new ApiResult(error.getErrorCode(), error.getMessage()));
    }

    protected AdHolder getHolder() {
        return holder;
    }

    /** 展示时记下价格：price 为数值时是 ecpm；为广告列表时记下第一条的 id */
    protected void reportShow(Object price, Object currency, Object raw) {
        AdRecord record = holder.getRecord();
        // Example: price 1.5 sets record.price to 1.5; a non-empty list whose first item is an
        // AdInfo sets record.adId to that item's id; null, an empty list or any other type leaves
        // both unchanged.
        if (price instanceof Number) {
            record.price = ((Number) price).doubleValue();
        } else if (price instanceof List && !((List<?>) price).isEmpty() && ((List<?>) price).get(0) instanceof AdInfo) {
            record.adId = ((AdInfo) ((List<?>) price).get(0)).getAdId();
        }
        if (raw != null) {
            // String.valueOf stores the text form of raw; a null raw leaves the existing extra in
            // place.
            record.extra = String.valueOf(raw);
        }
    }

    protected void recordAdInfo(AdInfo adInfo) {
        AdRecord record = holder.getRecord();
        record.adId = adInfo.getAdId();
        record.placementId = adInfo.getPlacementId();
    }

    protected void setAdObject(Object adObject) {
        holder.getAdData().adObject = adObject;
    }
}
