/*
 * Wraps one TBSyveTor ad object so callers can wait for its load and pick an ad to show.
 * addLoadListener stores the SDK ad, queues a load callback, and starts a load only if the ad is
 * neither ready nor already loading. When the subclass's SDK callback fires, refreshState clears
 * the loading flag, refreshes adCaches and runs at most one pending retry callback. Each wrapper
 * joins a static shared list in its constructor and leaves it in destroy. This lets pickReadyAd
 * return another ready wrapper of the same AType when both opt into the shared pool, and
 * pickAdToShow then parses the picked SDK ad into the caller's EventDataBean.
 */
package com.syvetor.gzsyhsdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.syvetor.gzsyhsdk.adevent.AdEventParser;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 包着一个 TBSyveTor 广告对象：加载时收集回调、重试一次加载，展示时可从同形式的共享池里挑一个已就绪的。
 */
public abstract class BaseAdWrapper {
    /** 同形式的广告可互相顶替（useSharedPool） */
    private static final List<BaseAdWrapper> shared = new CopyOnWriteArrayList<>();
    /**
     * Main-thread handler, so retryLoad's state changes and its loadAd call happen on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public AType adType;
    public String placementId;
    public boolean useSharedPool;
    public String adPosId;
    /**
     * updateAdCaches replaces this list with a fresh one rather than changing it in place.
     */
    protected List<AdInfo> adCaches = new ArrayList<>();
    private TBSyveTorAd sdkAd;
    /**
     * True from the start of a load until refreshState runs; it stops addLoadListener from
     * starting a second load while one is pending.
     */
    private boolean loading;
    /**
     * retryOk and retryFail are set only by retryLoad, and refreshState runs one of them and
     * clears both.
     */
    private Runnable retryOk;
    private Runnable retryFail;

    protected BaseAdWrapper() {
        // Registration happens in the constructor, so a wrapper stays eligible for the shared pool
        // until destroy removes it.
        shared.add(this);
    }

    public abstract boolean isReady();

    public abstract List<AdInfo> getValidAdCaches();

    public void updateAdCaches(List<AdInfo> caches) {
        // The caches are copied into a new list, so later changes to the list that was passed in
        // do not alter adCaches.
        adCaches = new ArrayList<>(caches);
    }

    /** 加载有了结果：记下缓存，结束等着的重试 */
    public void refreshState() {
        loading = false;
        updateAdCaches(getValidAdCaches());
        // The outcome is read from isReady after the caches refresh. Both fields are cleared
        // before the callback runs, so a callback that calls retryLoad again can store new ones
        // without them being wiped.
        Runnable next = isReady() ? retryOk : retryFail;
        retryOk = null;
        retryFail = null;
        if (next != null) {
            next.run();
        }
    }

    public void prepareShow() {
        updateAdCaches(getValidAdCaches());
    }

    /** 展示过的广告不再在缓存里 */
    public void markShown(Object ad) {
        updateAdCaches(getValidAdCaches());
    }

    public BaseAdWrapper pickReadyAd(boolean useSharedPool, EventDataBean eventDataBean) {
        // A ready wrapper always returns itself. With the pool off, this wrapper is returned even
        // when it is not ready, so the result may not be ready.
        if (isReady() || !useSharedPool) {
            return this;
        }
        for (BaseAdWrapper other : shared) {
            // Only the first match in registration order is taken, and both sides must have
            // useSharedPool set. The event source is rewritten to the substitute's placementId
            // only when a substitute is used.
            if (other != this && other.adType == adType && other.useSharedPool && other.isReady()) {
                if (eventDataBean != null) {
                    eventDataBean.eventSource = other.placementId;
                }
                return other;
            }
        }
        return this;
    }

    /** 挑出要展示的广告，它的数据经事件解析填进 eventDataBean */
    public BaseAdWrapper pickAdToShow(boolean useSharedPool, EventDataBean eventDataBean) {
        BaseAdWrapper picked = pickReadyAd(useSharedPool, eventDataBean);
        // Parsing uses the picked wrapper's SDK ad, which stays null until addLoadListener has run
        // on that wrapper.
        if (eventDataBean != null && picked.sdkAd != null) {
            AdEventParser.parse(picked.sdkAd, eventDataBean);
        }
        return picked;
    }

    /** 再加载一次：共享池里已有就绪的即算成功；否则这次加载的结果决定 ok 还是 fail */
    public BaseAdWrapper retryLoad(boolean preload, boolean useSharedPool, EventDataBean eventDataBean,
                                   Runnable ok, Runnable fail) {
        BaseAdWrapper ready = pickReadyAd(useSharedPool, eventDataBean);
        // A different wrapper means the pool already holds a ready ad, so ok runs at once on the
        // calling thread and no load starts.
        if (ready != this) {
            ok.run();
            return ready;
        }
        // Otherwise the callbacks are stored and a load starts on the main thread. refreshState
        // later runs ok if the ad became ready, or fail if it did not.
        MAIN.post(() -> {
            retryOk = ok;
            retryFail = fail;
            loading = true;
            sdkAd.loadAd();
        });
        return this;
    }

    /** 等这次加载结果的回调；广告未就绪且没在加载时开始加载 */
    public <L> void addLoadListener(TBSyveTorAd ad, List<L> listeners, L listener) {
        sdkAd = ad;
        if (listener != null) {
            listeners.add(listener);
        }
        // If the ad is already ready and nothing is loading, no load starts, and the listener is
        // only called when some later load finishes.
        if (!ad.isReady() && !loading) {
            loading = true;
            ad.loadAd();
        }
    }

    public void destroy() {
        // Removing the wrapper from the shared list stops pickReadyAd from offering it as a
        // substitute after destroy.
        shared.remove(this);
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }
}
