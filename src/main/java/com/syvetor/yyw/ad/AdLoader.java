/*
 * Wraps an AdWorker so callers can load, show and release one ad position, with a load timeout and
 * a per-show tip layered on top. Every load, show, pause and resume call is passed to the worker,
 * and the worker's callbacks come back through the inner ListenerBridge, which forwards them to
 * the caller's listener. A single Handler holds the pending timeout runnable, and the timedOut
 * flag is shared between loadAdWithTimeout, the timeout callback and the bridge. Static helpers
 * preload positions through separate loaders created by the component ad provider.
 */
package com.syvetor.yyw.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.event.TaskWrapper;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdParam;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo;
import com.syvetor.basis.config.AdWorker;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.RemoteConfig;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;

public class AdLoader {

    /**
     * Performs the actual ad work; every instance method below delegates to it.
     */
    private final AdWorker helper;
    /**
     * Stays null when built with the AdParam-only constructor until setAdListener is called, so
     * the report helpers check it before use.
     */
    private ListenerBridge bridge;
    /**
     * Bound to the looper of the constructing thread and used only for the load timeout, so every
     * removeCallbacksAndMessages(null) cancels just that timeout.
     */
    private Handler handler = new Handler();

    public AdLoader(Context context, String positionID, AdRequestListener listenerAdapter) {
        super();
        AdParam adParam = new AdParam();
        adParam.setContext(context);
        adParam.setPositionId(positionID);
        helper = new AdWorker(adParam);
        bridge = new ListenerBridge(helper, listenerAdapter);
        // Registers the bridge on the worker so its callbacks pass through the timeout and tip
        // handling before reaching the caller.
        helper.setListener(bridge);
    }

    public AdLoader(Context context, String positionID, ViewGroup bannerContainer, AdRequestListener listenerAdapter) {
        super();
        AdParam adParam = new AdParam();
        adParam.setContext(context);
        adParam.setPositionId(positionID);
        adParam.setBannerContainer(bannerContainer);
        helper = new AdWorker(adParam);
        bridge = new ListenerBridge(helper, listenerAdapter);
        helper.setListener(bridge);
    }

    public AdLoader(AdParam adParam, AdRequestListener listener) {
        super();
        helper = new AdWorker(adParam);
        bridge = new ListenerBridge(helper, listener);
        helper.setListener(bridge);
    }

    /**
     * Registers no listener, so callbacks reach no caller until setAdListener supplies one.
     */
    public AdLoader(AdParam adParam) {
        this.helper = new AdWorker(adParam);
    }

    /**
     * Preloads through a separate loader from the ad provider; a positive delay in milliseconds
     * defers the preload onto TaskExecutor, while zero or a negative value runs it on the calling
     * thread.
     */
    public static void preLoadDelayed(AdParam adParam, int delay) {
        if (delay > 0) {
            TaskExecutor.runDelayed(() -> {
                ComponentManager.Companion.getInstance().getAdProvider().createLoader(adParam).preload();
            }, delay);
        } else {
            ComponentManager.Companion.getInstance().getAdProvider().createLoader(adParam).preload();
        }
    }

    /**
     * Does nothing when no preload position is configured; under deferred init it posts the
     * preload to EventBus as a TaskWrapper so it runs when that task is executed, otherwise it
     * preloads at once.
     */
    public static void preLoadCachedAd() {
        String positionID = AdPositionConfig.Companion.getPreloadPositionId();
        if (!TextUtils.isEmpty(positionID)) {
            if (ComponentManager.Companion.getInstance().getAppProvider().shouldDeferInit()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                EventBus.getDefault().post(new TaskWrapper(() -> {
                    AdParam adParam = new AdParam();
                    adParam.setPositionId(positionID);
                    preLoadDelayed(adParam, 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + positionID;
                }));
            } else {
                AdParam adParam = new AdParam();
                adParam.setPositionId(positionID);
                preLoadDelayed(adParam, 0);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionID;
            }
        }
    }

    public AdParam getAdParam() {
        return helper.getAdParam();
    }

    /**
     * Unlike the constructors, the new bridge is set on the AdParam rather than through
     * setListener.
     */
    public void setAdListener(AdRequestListener listener) {
        bridge = new ListenerBridge(helper, listener);
        helper.getAdParam().setListener(bridge);
    }

    public void loadWithDefaultTimeout() {
        // The default timeout is 5000 ms.
        loadAdWithTimeout(5000);
    }

    public void loadAdWithTimeout(long timeoutMillis) {
        // Drops any earlier timeout so at most one is pending per loader.
        handler.removeCallbacksAndMessages(null);
        // When the remote switch matches, skip the real load and report it as loaded later
        if (AppInfo.isRestricted() && RemoteConfig.getInstance()
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Reports a load 2000 ms later without calling the worker and without arming a
            // timeout.
            TaskExecutor.runDelayed(this::reportLoaded, 2000);
            return;
        }
        // Cleared before arming, so a flag left by an earlier timeout cannot swallow this load's
        // result.
        timedOut = false;
        // Example with a 5000 ms timeout and an ad arriving at 6000 ms: failure is reported at
        // 5000 and timedOut is set, then at 6000 the bridge sees the flag, clears it and forwards
        // nothing.
        handler.postDelayed(() -> {
            onTimeoutReached();
        }, timeoutMillis);
        helper.load();
    }

    // Set once the timeout has fired, so the late load result is swallowed
    private boolean timedOut = false;

    private void reportLoaded() {
        if (null != bridge) {
            bridge.onAdLoaded();
        }
    }

    /**
     * Cancels the pending timeout first so it cannot report a failure after the worker is
     * destroyed.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        helper.destroy();
    }

    /**
     * Shows only while the app-level ad setting is enabled.
     */
    public void showIfAvailable() {
        if (AppSettings.getInstance().isAdEnabled()) {
            helper.showDirectly();
        }
    }

    public void showAdInActivity(Activity activity) {
        showAdWithTip(activity, null);
    }

    /**
     * Tip text from showAdWithTip, shown and then cleared by the bridge on the next onAdShowed.
     */
    private String pendingTip;

    public void showAdWithTip(Activity activity, String tip) {
        // Showing also cancels any pending load timeout.
        handler.removeCallbacksAndMessages(null);
        // When the remote switch matches, skip the real ad and report it as shown and closed
        if (AppInfo.isRestricted() && RemoteConfig.getInstance()
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Reports shown and closed asynchronously about 1 ms later instead of showing the
            // worker's ad.
            TaskExecutor.runDelayed(this::reportShownAndClosed, 1);
            return;
        }
        // Stored before showing so onAdShowed can read it; a null tip clears any earlier one.
        this.pendingTip = tip;
        helper.show(activity);
    }

    public boolean isReady() {
        return helper.isReady();
    }

    public void showCachedAd() {
        helper.showCachedAd();
    }

    public void pauseAd() {
        helper.pause();
    }

    public void resumeAd() {
        helper.resume();
    }

    /**
     * Calls the superclass method first, then forwards to the wrapped listener; the listener must
     * be non-null because each forward calls it directly.
     */
    private class ListenerBridge extends AdRequestListener {

        private final AdWorker helper;
        private final AdRequestListener listener;

        public ListenerBridge(AdWorker helper, AdRequestListener listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            listener.onAdClicked();
        }

        @Override
        public void onVideoCompleted() {
            super.onVideoCompleted();
            listener.onVideoCompleted();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A result arrived, so the timeout must not fire.
            handler.removeCallbacksAndMessages(null);
            // After a timeout has already reported failure, the late result is dropped once and
            // the flag reset.
            if (timedOut) {
                timedOut = false;
            } else {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            super.onVideoCached();
            listener.onVideoCached();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            listener.onAdClosed();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            listener.onAdExposed();
        }

        @Override
        public void onRewardVerified() {
            super.onRewardVerified();
            listener.onRewardVerified();
        }

        @Override
        public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            // Same rule as onAdLoaded: a failure after the timeout is swallowed rather than
            // reported twice.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
            } else {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // The tip is cleared even when no top activity exists, so each showAdWithTip shows it
            // at most once.
            if (!TextUtils.isEmpty(pendingTip)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (null != activity) {
                    AdTipView tipView = new AdTipView(activity);
                    tipView.setup(getAdParam().getPositionId(), pendingTip, null);
                    tipView.show(getAdParam().getPositionId());
                }
                pendingTip = null;
            }
            listener.onAdShowed();
        }

        @Override
        public void onVideoSkipped() {
            super.onVideoSkipped();
            listener.onVideoSkipped();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            super.onAdShowFailed(errorInfo);
            listener.onAdShowFailed(errorInfo);
        }

        @Override
        public void onRewardFinished() {
            super.onRewardFinished();
            listener.onRewardFinished();
        }
    }

    /**
     * Fires shown before closed, matching the order of a real display.
     */
    private void reportShownAndClosed() {
        if (null != bridge) {
            bridge.onAdShowed();
            bridge.onAdClosed();
        }
    }

    /**
     * The failure is forwarded before timedOut is set; setting it first would make the bridge
     * swallow this timeout failure itself.
     */
    private void onTimeoutReached() {
        if (null != bridge) {
            bridge.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    public AdInfo2 getAdInfo() {
        return helper.getAdInfo();
    }
}
