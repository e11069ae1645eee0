/*
 * Represents one ad instance. load asks AdSourceManager for an adapter matching the params,
 * attaches itself, records the adapter and its source loader, and starts loading. The adapter
 * calls back into the on* methods, which update counters and forward each event to the listener of
 * the most recently set AdRequest. Readiness combines a consumed flag set on show, a blocked flag
 * set on show failure, and the AdData availability check. A loaded hook set by the caller runs
 * after the listener hears of a load.
 */
package com.syvetor.gzsyhsdk.ad.holder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.gzsyhsdk.ad.AdCounter;
import com.syvetor.gzsyhsdk.ad.format.AdAdapter;
import com.syvetor.gzsyhsdk.ad.model.AdData;
import com.syvetor.gzsyhsdk.ad.model.AdRecord;
import com.syvetor.gzsyhsdk.ad.model.ShowCounter;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.gzsyhsdk.loader.source.AdSourceManager;

import java.util.function.Consumer;

/**
 * 一条广告：由适配器加载与展示，适配器的事件经它计数并交给当前请求的 AdRequestListener。
 */
public class AdHolder {
    public static class AdHolderParams {
        public Context context;
        public String positionId;
        /** 广告网络里这个广告位的 id */
        public String placementId;
        public ViewGroup container;
        public AType adType;
    }

    private final AdHolderParams params;
    private final AdRecord record = new AdRecord();
    private final AdData adData = new AdData();
    /**
     * Volatile and replaceable, so a request set while a load or show is in progress receives the
     * events that follow.
     */
    private volatile AdRequest request;
    private volatile Runnable loadedHook;
    /**
     * Set only through markCached and read only through isCached; it does not affect isReady.
     */
    private volatile boolean cached;
    private volatile boolean consumed;
    private volatile boolean blocked;

    public AdHolder(AdHolderParams params) {
        this.params = params;
        record.placementId = params.placementId;
        // params.adType must be non-null, since its source type is read here.
        record.sourceType = params.adType.sourceType;
    }

    public void load(Activity activity) {
        // attach runs before startLoad, so callbacks fired synchronously during loading already
        // find this holder.
        AdAdapter adapter = AdSourceManager.getInstance().createAdapter(params);
        adapter.attach(this);
        adData.adapter = adapter;
        record.adLoader = adapter;
        record.source = AdSourceManager.getInstance().getLoader(adapter.getSourceType());
        adapter.startLoad(activity);
    }

    public void show(Activity activity) {
        // Marked consumed before show, so isReady is false from now on, even if show fails or
        // never displays anything.
        consumed = true;
        adData.adapter.startShow(activity);
    }

    public boolean isReady() {
        // All three conditions must hold: not yet shown, no show failure, and AdData reporting the
        // ad as available.
        return !consumed && !blocked && adData.isAvailable();
    }

    public void destroy() {
        if (adData.adapter != null) {
            adData.adapter.destroy();
        }
    }

    /** 之后的事件交给这个请求的回调 */
    public void setRequest(AdRequest request) {
        this.request = request;
    }

    /** 加载成功、回调之后再做的事（缓存、待展示） */
    public void setLoadedHook(Runnable loadedHook) {
        this.loadedHook = loadedHook;
    }

    public String getPositionId() {
        return params.positionId;
    }

    public AdHolderParams getParams() {
        return params;
    }

    public AdRecord getRecord() {
        return record;
    }

    public AdData getAdData() {
        return adData;
    }

    public void markCached() {
        cached = true;
    }

    public boolean isCached() {
        return cached;
    }

    /** 展示过，或它的广告（同一广告位共用的激励视频）已不在：被别的请求展示了 */
    public boolean isConsumed() {
        // Example: if another request plays the shared rewarded video, adObject is set but
        // isAvailable turns false, so this holder counts as consumed without having shown. Before
        // a load sets adObject, only the consumed flag matters.
        return consumed || adData.adObject != null && !adData.isAvailable();
    }

    public boolean isBlocked() {
        return blocked;
    }

    private void notify(Consumer<AdRequestListener> event) {
        // The request is read once, so a concurrent setRequest cannot change the listener partway
        // through one event.
        AdRequest current = request;
        AdRequestListener listener = current == null ? null : current.getListener();
        if (listener != null) {
            event.accept(listener);
        }
    }

    public void onLoaded() {
        notify(AdRequestListener::onAdLoaded);
        // The hook runs after the listener has been told of the load, and it runs even when no
        // request or listener is set.
        Runnable hook = loadedHook;
        if (hook != null) {
            hook.run();
        }
    }

    public void onLoadFailed(ApiResult result) {
        notify(l -> l.onAdFailed(result.getMessage()));
    }

    public void onShown() {
        AdCounter.getInstance().recordShow(params.positionId);
        // Each show is counted twice: per position id, and per loader through the adapter recorded
        // at load.
        ShowCounter.getInstance().recordShow(record.adLoader);
        notify(AdRequestListener::onAdShowed);
        // One show fires both onAdShowed and onAdExposed, in that order.
        notify(AdRequestListener::onAdExposed);
    }

    public void onShowFailed(ApiResult result) {
        // Nothing in this class clears blocked, so a single show failure keeps isReady false for
        // the rest of this holder's life.
        blocked = true;
        notify(l -> l.onAdShowFailed(new AdErrorInfo(result.getCode(), result.getMessage())));
    }

    public void onClicked() {
        AdCounter.getInstance().recordClick(params.positionId);
        notify(AdRequestListener::onAdClicked);
    }

    public void onClosed() {
        notify(AdRequestListener::onAdClosed);
    }

    public void onVideoComplete() {
        notify(AdRequestListener::onVideoCompleted);
    }

    public void onVideoSkipped() {
        notify(AdRequestListener::onVideoSkipped);
    }

    public void onVideoClosed() {
        // The adapter calls this when the video closes, and it reaches listeners as
        // onRewardFinished.
        notify(AdRequestListener::onRewardFinished);
    }

    public void onReward() {
        notify(AdRequestListener::onRewardVerified);
    }
}
