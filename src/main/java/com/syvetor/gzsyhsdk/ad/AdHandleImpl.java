/*
 * Tracks one current AdHolder, a pending activity to show on, and a paused flag. load makes a
 * cached or newly loaded holder current through use(), whose loaded hook shows the pending
 * activity unless paused. preload loads a separate holder into the cache without making it
 * current, so a later load() can take it. show, pause and resume decide when the pending activity
 * is shown.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.model.AdRecord;
import com.syvetor.gzsyhsdk.cache.AdCacheManager;
import com.syvetor.gzsyhsdk.core.ActivityLifecycleTracker;
import com.syvetor.gzsyhsdk.loader.preload.pool.PreloadPool;

import org.json.JSONObject;

/**
 * 一个广告位的广告句柄：load 先取缓存里的广告，没有再向广告源加载；preload 加载后放进缓存；
 * show 展示已加载的广告，未加载时加载完再展示（pause 期间等到 resume）。
 */
public class AdHandleImpl implements AdCallback {
    private final AdRequest request;
    private AdHolder holder;
    private Activity pendingShow;
    private boolean paused;

    public AdHandleImpl(AdRequest request) {
        this.request = request;
    }

    @Override
    public AdRequest getRequest() {
        return request;
    }

    @Override
    public void load() {
        AdHolder cached = AdCacheManager.getInstance().pollAd(request.getPositionId());
        if (cached != null) {
            // Reported only on the cache path, not when a new holder is built.
            PreloadPool.getInstance().onTaken(request);
            use(cached);
            // Follows use(), so whatever onLoaded triggers sees this handle's request and hook.
            cached.onLoaded();
            return;
        }
        AdHolder fresh = newHolder();
        use(fresh);
        fresh.load(activity());
    }

    @Override
    public void preload() {
        PreloadPool.getInstance().add(request);
        AdHolder fresh = newHolder();
        // The hook adds fresh to the cache and leaves holder unchanged.
        fresh.setLoadedHook(() -> AdCacheManager.getInstance().addHolder(fresh));
        fresh.load(activity());
    }

    @Override
    public void show(Activity activity) {
        // Otherwise the given activity replaces any earlier pending one.
        if (holder != null && holder.isReady() && !paused) {
            holder.show(activity);
            return;
        }
        pendingShow = activity;
        // A holder that is still loading is kept, and its hook from use() shows the pending
        // activity once loaded; a consumed or blocked holder is replaced.
        if (holder == null || holder.isConsumed() || holder.isBlocked()) {
            load();
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        // If the holder is still loading, its hook shows the pending activity later, since paused
        // is now false.
        if (pendingShow != null && holder != null && holder.isReady()) {
            Activity activity = pendingShow;
            pendingShow = null;
            holder.show(activity);
        }
    }

    @Override
    public void destroy() {
        pendingShow = null;
        // The holder field is kept after destroy, so isReady still asks it.
        if (holder != null) {
            holder.setRequest(null);
            holder.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Before any load or show creates a holder, readiness comes from whether the cache holds
        // an ad for this position.
        return holder != null ? holder.isReady() : AdCacheManager.getInstance().hasAd(request.getPositionId());
    }

    @Override
    public AdInfo2 getAdInfo() {
        if (holder == null || holder.getRecord().adLoader == null) {
            return null;
        }
        AdRecord record = holder.getRecord();
        AdInfo2 info = new AdInfo2();
        info.setAdSource(holder.getAdData().adapter.getSourceType().name());
        info.setEcpm(record.price);
        info.setAdSourceId(record.placementId);
        info.setAdPositionId(holder.getPositionId());
        info.setAdId(record.adId);
        info.setAdSourceType(record.sourceType);
        return info;
    }

    @Override
    public void requestInfo(ValueCallback<JSONObject> callback) {
        AdInfo2 info = getAdInfo();
        // With no info the callback is not called at all, rather than being given null.
        if (info != null) {
            callback.accept(info.toJson());
        }
    }

    private void use(AdHolder next) {
        holder = next;
        next.setRequest(request);
        // The hook refers to next, not the field, so it always shows the holder it was set on.
        next.setLoadedHook(() -> {
            if (pendingShow != null && !paused) {
                Activity activity = pendingShow;
                pendingShow = null;
                next.show(activity);
            }
        });
    }

    private AdHolder newHolder() {
        AdHolder.AdHolderParams params = new AdHolder.AdHolderParams();
        params.context = request.getContext();
        params.positionId = request.getPositionId();
        params.placementId = request.getPositionId();
        params.container = request.getContainer();
        // A container makes the default format BANNER and no container makes it REWARD, unless
        // setAdType chose a format for this position.
        params.adType = AdConfigManager.getInstance().getAdType(request.getPositionId(), request.getContainer() != null);
        return new AdHolder(params);
    }

    private Activity activity() {
        Context context = request.getContext();
        return context instanceof Activity ? (Activity) context : ActivityLifecycleTracker.getTopActivity();
    }
}
