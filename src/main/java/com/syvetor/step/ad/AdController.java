/*
 * Wraps an ad loader obtained from the component manager's ad provider and puts a proxy listener
 * between it and the caller's listener. Loading races a timeout posted on a Handler: if the
 * timeout fires first, the caller gets a failure and the loader's late result is swallowed by the
 * proxy. The show methods store a tip or dialog config in fields that the proxy uses once, when
 * the ad reports it was shown. In review mode, when a stored preference matches, the load and show
 * methods skip the loader and replay listener callbacks after a delay.
 */
package com.syvetor.step.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.SpUtils;
import com.syvetor.basis.utils.ThreadUtils;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdController {

    /**
     * Every instance method delegates to this loader, which stays the same for the controller's
     * lifetime.
     */
    private final AdCallback adLoader;
    /**
     * Null after the request-only constructor until setAdListener runs; the private helpers then
     * do nothing.
     */
    private AdListenerProxy listenerProxy;
    /**
     * Used once: onAdShowed displays it and clears it, so each tip is shown at most once.
     */
    private String pendingTip;
    /**
     * Used once like pendingTip; onAdShowed clears it even when no top activity was found.
     */
    private Dialog2.Config pendingDialogConfig = null;

    /**
     * No proxy is created here, so the timeout and review-mode paths report nothing until
     * setAdListener is called.
     */
    public AdController(AdRequest request) {
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdLoader(request);
    }

    public AdController(Context context, String position, AdRequestListener adListener) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPosition(position);
        adLoader =
                ComponentManager.Companion.getInstance().getAdProvider().createAdLoader(request);
        // The proxy is built after the loader because it takes the loader as an argument.
        listenerProxy = new AdListenerProxy(adLoader, adListener);
        adLoader.setAdListener(listenerProxy);
    }

    public AdController(AdRequest request, AdRequestListener adListener) {
        adLoader = ComponentManager.Companion.getInstance().getAdProvider().createAdLoader(request);
        listenerProxy = new AdListenerProxy(adLoader, adListener);
        adLoader.setAdListener(listenerProxy);
    }

    public AdController(Context context, String position, ViewGroup bannerContainer, AdRequestListener adListener){
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPosition(position);
        // Same as the position constructor, with the banner container also set on the request.
        request.setBannerContainer(bannerContainer);
        adLoader =
                ComponentManager.Companion.getInstance().getAdProvider().createAdLoader(request);
        listenerProxy = new AdListenerProxy(adLoader, adListener);
        adLoader.setAdListener(listenerProxy);
    }

    /**
     * Created with the controller, so it posts to the constructing thread's looper. At most one
     * timeout is pending, because each show method and destroy clear it first.
     */
    private Handler handler = new Handler();
    // Set when the load timed out, so the late load result is not forwarded
    private boolean suppressCallback = false;

    /**
     * Replays a shown-then-closed pair, so the caller sees the same ending as a real ad;
     * showWithConfig uses it in review mode.
     */
    private void closeAdNow() {
        if (listenerProxy != null) {
            listenerProxy.onAdShowed();
            listenerProxy.onAdClosed();
        }
    }

    /**
     * Same replay as closeAdNow; showWithTip uses it in review mode.
     */
    private void closeAdDelayed() {
        if (listenerProxy != null) {
            listenerProxy.onAdShowed();
            listenerProxy.onAdClosed();
        }
    }

    /**
     * Creates a separate loader only to preload. With delayed at zero or below, it runs on the
     * calling thread; otherwise the task executor runs it after the delay.
     */
    public static void preloadAd(AdRequest request, int delayed) {
        if (delayed > 0) {
            ThreadUtils.TaskExecutor.runDelayed(() -> {
                AdCallback adLoader = ComponentManager.Companion.getInstance()
                        .getAdProvider().createAdLoader(request);
                adLoader.preload();
            }, delayed);
        } else {
            AdCallback adLoader = ComponentManager.Companion.getInstance()
                    .getAdProvider().createAdLoader(request);
            adLoader.preload();
        }
    }

    /**
     * Same replay as closeAdNow; showWithDialog uses it in review mode.
     */
    private void closeAdAfterLoad() {
        if (listenerProxy != null) {
            listenerProxy.onAdShowed();
            listenerProxy.onAdClosed();
        }
    }

    /**
     * Runs when the posted timeout fires. The failure goes through the proxy first, which forwards
     * it because suppressCallback is still false. Only then is the flag set, so the loader's late
     * onAdLoaded or onAdFailed is dropped once.
     */
    private void handleTimeout() {
        if (listenerProxy != null) {
            listenerProxy.onAdFailed(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        suppressCallback = true;
    }

    private void reportAdLoaded() {
        if (listenerProxy != null) {
            listenerProxy.onAdLoaded();
        }
    }

    /**
     * Registers the new proxy on the loader's request and makes later helper callbacks go to it.
     */
    public void setAdListener(AdRequestListener adListener) {
        listenerProxy = new AdListenerProxy(adLoader, adListener);
        adLoader.getRequest().setAdListener(listenerProxy);
    }

    /**
     * Starts a load that races timeoutMillis. For example, with 5000 the timeout fires after five
     * seconds unless onAdLoaded or onAdFailed arrives first and removes it.
     */
    public void showWithTimeout(long timeoutMillis) {
        handler.removeCallbacksAndMessages(null);
        // When the stored preference equals the expected value, no load or timeout happens;
        // reportAdLoaded sends onAdLoaded after a fixed delay.
        if (AppInfo.isReviewMode()) {
            String type = SpUtils.getInstance().getString(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThreadUtils.TaskExecutor.runDelayed(() -> {
                    reportAdLoaded();
                }, 2000L);
                return;
            }
        }
        // Reset before posting, so a flag left by an earlier timeout whose late result never came
        // cannot swallow this load's result.
        this.suppressCallback = false;
        handler.postDelayed(() -> {
            handleTimeout();
        }, timeoutMillis);
        adLoader.load();
    }

    public void showWithDefaultTimeout() {
        // postDelayed counts milliseconds, so this is a five-second timeout.
        showWithTimeout(5000L);
    }

    public void showWithDialog(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);

        // In review mode with a matching preference, nothing is shown; closeAdAfterLoad replays
        // shown and closed instead.
        if (AppInfo.isReviewMode()) {
            String type = SpUtils.getInstance().getString(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThreadUtils.TaskExecutor.runDelayed(() -> {
                    closeAdAfterLoad();
                }, 1L);
                return;
            }
        }

        // The tip becomes the dialog's content with countdown -1, and onAdShowed opens the dialog.
        // pendingTip is left as it was.
        Dialog2.Config config = new Dialog2.Config();
        pendingDialogConfig = config;
        config.countdown = -1;
        config.content = tip;
        adLoader.show(activity);
    }

    /**
     * Unlike showWithDialog, the tip goes to pendingTip and the caller's config is used as given,
     * so onAdShowed may display both a tip view and a dialog.
     */
    public void showWithConfig(Activity activity, String tip, Dialog2.Config config) {
        handler.removeCallbacksAndMessages(null);

        if (AppInfo.isReviewMode()) {
            String type = SpUtils.getInstance().getString(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThreadUtils.TaskExecutor.runDelayed(() -> {
                    // Review-mode replay, as in the other show methods.
                    closeAdNow();
                }, 1L);
                return;
            }
        }

        pendingTip = tip;
        pendingDialogConfig = config;
        adLoader.show(activity);
    }

    /**
     * A null tip makes onAdShowed skip the tip view, because TextUtils.isEmpty treats null as
     * empty.
     */
    public void show(Activity activity) {
        showWithTip(activity, null);
    }

    public void pause() {
        adLoader.pause();
    }

    public void resume() {
        adLoader.resume();
    }

    /**
     * Only preloads, and only when ads are enabled in app settings.
     */
    public void resumeIfVisible() {
        if (AppSettings.getInstance().isAdEnabled()) {
            adLoader.preload();
        }
    }

    public void showWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);

        if (AppInfo.isReviewMode()) {
            String type = SpUtils.getInstance().getString(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThreadUtils.TaskExecutor.runDelayed(() -> {
                    // Review-mode replay through closeAdDelayed.
                    closeAdDelayed();
                }, 1L);
                return;
            }
        }

        // Overwrites any earlier tip that was never used.
        pendingTip = tip;
        adLoader.show(activity);
    }

    public AdRequest getRequest() {
        return adLoader.getRequest();
    }

    public AdInfo2 getAdInfo() {
        return adLoader.getAdInfo();
    }

    public void loadAd() {
        adLoader.loadAd();
    }

    public void destroy() {
        // Clears a pending timeout first, so it cannot fire after the loader is destroyed.
        handler.removeCallbacksAndMessages(null);
        adLoader.destroy();
    }

    public boolean isReady() {
        return adLoader.isReady();
    }

    /**
     * Each callback calls super and then forwards to the caller's listener. The shown, loaded and
     * failed callbacks also read and reset the controller's shared state.
     */
    private class AdListenerProxy extends AdRequestListener {

        private final AdCallback callback;
        private final AdRequestListener listener;

        public AdListenerProxy(AdCallback callback, AdRequestListener listener) {
            this.callback = callback;
            this.listener = listener;
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            this.listener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            this.listener.onSkippedVideo();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();

            // Both the tip and the dialog attach to whatever activity is on top at this moment. If
            // there is none, the tip is dropped but still cleared.
            if (!TextUtils.isEmpty(pendingTip)) {
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    AdTipView adTipView = new AdTipView(topActivity);
                    adTipView.bind(getRequest().getAdType(), pendingTip, null);
                    adTipView.show(getRequest().getAdType());
                }
                pendingTip = null;
            }

            if (pendingDialogConfig != null) {
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    Dialog2 dialog = new Dialog2(topActivity);
                    dialog.show(pendingDialogConfig);
                }
                pendingDialogConfig = null;
            }

            // The caller is notified only after the tip and dialog have been handled.
            this.listener.onAdShowed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();

            this.listener.onAdClosed();
        }

        @Override
        public void onAdExposure() {
            super.onAdExposure();
            this.listener.onAdExposure();
        }

        @Override
        public void onAdFailed(String errorMsg) {
            super.onAdFailed(errorMsg);

            // Any result, success or failure, cancels the pending timeout.
            handler.removeCallbacksAndMessages(null);

            // True only after a timeout has already reported failure. This late result is
            // swallowed, and the flag is reset so the next load is forwarded normally.
            if (suppressCallback) {
                suppressCallback = false;
                return;
            }

            this.listener.onAdFailed(errorMsg);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            handler.removeCallbacksAndMessages(null);

            // Same rule as in onAdFailed: a late success after a timeout is not forwarded.
            if (suppressCallback) {
                suppressCallback = false;
                return;
            }

            this.listener.onAdLoaded();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            this.listener.onVideoFinish();
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            this.listener.onVideoStart();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            this.listener.onAdClicked();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            this.listener.onStimulateSuccess();
        }

        @Override
        public void onAdShowFailed(AdErrorInfo errorInfo) {
            super.onAdShowFailed(errorInfo);
            this.listener.onAdShowFailed(errorInfo);
        }
    }
}
