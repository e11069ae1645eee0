/*
 * Loads one ad for an ad placement, reports its eCPM through AdReporter, and then releases every
 * queued callback once, through a single process-wide instance. loadAd queues the caller's
 * callback and lets only one load run at a time. It then either stops at once, waits up to 5
 * seconds for setPlacement to supply a placement, or loads directly. Every path ends in
 * notifyFinished or finishWithFailure. These set the shared finished flag, so later loadAd calls
 * just run their callback.
 */
package com.syvetor.main.adloader;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadParams;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.thread.ThreadExecutor;
import com.syvetor.main.debug.InformationEdit;
import com.syvetor.main.request.AdReporter;
import com.syvetor.vipgift.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * 广告加载器：支持异步/超时（5s）延迟回调。
 */
public class AdLoader {
    /**
     * Sentinel for "there is no placement". The default 0 in placement means "not received yet",
     * and any other value is used as the ad position.
     */
    public static final long NO_PLACEMENT = -1L;

    private final AtomicLong placement = new AtomicLong(0L);
    /**
     * True only while the 5-second timer is pending. setPlacement and onTimerFired both clear it
     * with compareAndSet, so only the first of them acts.
     */
    private final AtomicBoolean waitingTimer = new AtomicBoolean(false);
    /**
     * Set by the first loadAd that gets past the finished check and cleared on finish, so a second
     * caller during a load only queues its callback.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Callbacks gathered from loadAd calls made before the load finishes; each finish runs and
     * then clears them.
     */
    private final List<Runnable> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set on every finish path and never reset in this class, so the load happens at most once per
     * instance.
     */
    private boolean finished = false;
    /**
     * Null until canLoadAd first runs; after that its answer is fixed for this instance.
     */
    private Boolean cachedEnabled = null;

    private volatile static AdLoader instance;
    private Disposable timerDisposable;
    /**
     * Replaced on each loadWithPlacement; onAdLoaded reads this field rather than the local
     * callback.
     */
    public AdCallback currentRequest;

    private AdLoader() {
    }

    /**
     * Double-checked locking; the volatile instance field keeps a half-built object from being
     * seen by another thread.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    private void cancelRequest() {
        if (currentRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            currentRequest.destroy();
            currentRequest = null;
        }
    }

    /**
     * Disposes the timer but keeps the reference, so calling it again only disposes the same timer
     * again.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * 入口：请求广告
     */
    public synchronized void loadAd(Runnable callback) {
        // After a finish the callback runs straight away and no new load starts.
        if (finished) {
            if (callback != null) {
                ThreadExecutor.execute(callback, false);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // A load is already running, so the queued callback waits for that load's finish.
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        if (!canLoadAd()) {
            waitingTimer.set(false);
            notifyFinished(false, false);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.get();

        long currentPlacement = placement.get();
        // Placement not known yet: the load waits until setPlacement arrives or onTimerFired fails
        // it after 5 seconds.
        if (currentPlacement == 0L) {
            // 未获取到投放id，启动5秒定时器等待
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            waitingTimer.set(true);
            startTimer();
        } else if (currentPlacement == NO_PLACEMENT) {
            // 明确无投放
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            waitingTimer.set(false);
            notifyFinished(false, false);
        } else {
            // 有投放id，立即加载
            waitingTimer.set(false);
            loadWithPlacement(currentPlacement);
        }
    }

    /**
     * 判断是否可加载广告
     */
    public boolean canLoadAd() {
        if (cachedEnabled != null) {
            return cachedEnabled;
        }
        // The checks run in order. Disabled reporting gives false; forced reporting gives true.
        // Otherwise a non-empty attribution channel or an earlier report gives false, and only
        // then true.
        if (!AppSettings.getInstance().isEcpmReportEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedEnabled = false;
            return false;
        } else if (AppSettings.getInstance().isEcpmReportForced()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedEnabled = true;
            return true;
        } else if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserProvider().getAttributionChannel())
                || AppSettings.getInstance().isEcpmReported()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedEnabled = false;
            return false;
        } else {
            cachedEnabled = true;
            return true;
        }
    }

    /**
     * 设置投放渠道
     */
    public void setPlacement(long placement) {
        // The value is stored first so that a loadAd made later reads it. The load only continues
        // here if loadAd is currently waiting on the timer.
        this.placement.set(placement);
        if (waitingTimer.compareAndSet(true, false)) {
            cancelTimer();
            if (placement != NO_PLACEMENT) {
                loadWithPlacement(placement);
            } else {
                notifyFinished(false, false);
            }
        }
    }

    public void load() {
        loadAd(null);
    }

    private void loadWithPlacement(long placement) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // In debug builds an edited eCPM can be reported instead, with no ad request at all.
        if (tryReportFromDebug()) {
            return;
        }

        // Any earlier request is destroyed before a new one replaces currentRequest.
        cancelRequest();
        AdLoadParams request = new AdLoadParams();
        request.setContext(AppContext.getContext());
        request.setAdPosition(String.valueOf(placement));

        AdCallback callback = ComponentManager.Companion.getInstance().getAdProvider().createAdRequest(request);
        currentRequest = callback;
        callback.setListener(new AdListener() {

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                notifyFinished(true, false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                // If currentRequest was cleared or has no ad info, the load finishes
                // unsuccessfully without reporting.
                AdCallback req = currentRequest;
                if (req == null) {
                    notifyFinished(true, false);
                    return;
                }
                AdInfo2 info = req.getAdInfo();
                if (info == null) {
                    notifyFinished(true, false);
                    return;
                }
                reportAd(info);
            }
        });
        // 调用组件加载，成功将回调 onAdLoaded
        currentRequest.load();
    }

    /**
     * 上报广告参数并回调
     */
    private void reportAd(AdInfo2 adInfo) {
        try {
            JSONObject param = new JSONObject();
            // The four values are the ad source, eCPM, source id and position id, each under its
            // own key.
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSource());
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEcpm());
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSourceId());
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPositionId());

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString();
            // Reporting runs asynchronously. A response leads to onReportSuccess and a network
            // error leads to onReportError; either one finishes the load.
            AdReporter.getInstance().reportEcpm(param, (response) -> onReportSuccess(adInfo, response), this::onReportError);
        } catch (Exception e) {
            // Failures while building the JSON or starting the report still finish the load, so
            // queued callbacks are never left waiting.
            e.printStackTrace();
            notifyFinished(true, false);
        }
    }

    private void onReportSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // 记录已上报及上报的 ecpm
        AppSettings.getInstance().setEcpmReported(true);
        AppSettings.getInstance().setReportedEcpm(String.valueOf(adInfo.getEcpm()));

        // Because the reported flag is stored, a later canLoadAd that computes afresh returns
        // false unless reporting is forced.
        notifyFinished(true, true);
    }

    private void onReportError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyFinished(true, false);
    }

    private void startTimer() {
        // A one-shot 5000 ms timer whose action runs on an RxJava io thread.
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimerFired);
    }

    private void onTimerFired(Long time) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // If setPlacement already claimed the wait, the timer does nothing.
        if (waitingTimer.compareAndSet(true, false)) {
            finishWithFailure();
        }
    }

    /**
     * Same steps as notifyFinished, except the eCPM provider is told about a timeout instead of a
     * finish.
     */
    private synchronized void finishWithFailure() {
        loading.set(false);
        finished = true;
        uploadStatus(false);
        for (Runnable r : pendingCallbacks) {
            ThreadExecutor.execute(r, false);
        }
        pendingCallbacks.clear();
        ComponentManager.Companion.getInstance().getEcpmProvider().onEcpmLoadTimeout();
    }

    /**
     * Builds a status message and requests app info from the app provider.
     */
    private void uploadStatus(boolean success) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + success;

        ComponentManager.Companion.getInstance().getAppProvider().appInfo();
    }

    /**
     * The first argument is false only on paths that end before loadWithPlacement runs. The second
     * is true only after a successful report.
     */
    private synchronized void notifyFinished(boolean requestLoadCallback, boolean success) {
        loading.set(false);
        finished = true;
        uploadStatus(success);
        for (Runnable r : pendingCallbacks) {
            ThreadExecutor.execute(r, false);
        }
        pendingCallbacks.clear();
        ComponentManager.Companion.getInstance().getEcpmProvider().onEcpmLoadFinished(requestLoadCallback, success);
    }

    /**
     * Returns true when it has taken over the report, so loadWithPlacement skips the real ad
     * request.
     */
    private boolean tryReportFromDebug() {
        if (AppInfo.isDebug()) {
            String price = InformationEdit.getDebugEcpm();
            // An empty value, or one equal to the fixed decoded string, means no debug eCPM is
            // set.
            if (!TextUtils.isEmpty(price) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
                AdInfo2 adInfo2 = new AdInfo2();
                adInfo2.setAdSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adInfo2.setAdPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adInfo2.setAdSourceType(AInfoAdSourceType.REWARD_VIDEO);
                adInfo2.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // For example "12.5" becomes an eCPM of 12.5. A non-numeric value returns
                    // false, so the real ad load runs instead.
                    adInfo2.setEcpm(Double.parseDouble(price));
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                reportAd(adInfo2);
                return true;
            }
        }
        return false;
    }
}
