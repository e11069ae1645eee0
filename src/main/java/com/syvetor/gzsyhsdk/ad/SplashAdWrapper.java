/*
 * Wraps one TBSyveTorSplash placement so that several waiting callers can load splash ads, and so
 * that showing goes through the BaseAdWrapper selection step. Load results from the SDK are posted
 * on the main thread to every listener queued through addSplashListener, and the queue is then
 * emptied. Presentation, click and close events go only to the listener passed to the latest
 * showAd. The wrapper calls refreshState after each load result and after presentation, and a
 * successful presentation also marks the splash as shown.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.gzsyhsdk.bean.EventDataBean;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplash;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashEye;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashListener;
import com.syvetor.hhbt.sdk.splash.TBSyveTorSplashRequest;
import com.syvetor.vipgift.StringCipher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashAdWrapper extends BaseAdWrapper {

    /**
     * Created once in the constructor, with an inner listener that reads this wrapper's fields.
     */
    private final TBSyveTorSplash splash;
    /**
     * Listener for the current show, set just before showing; a present, click or close callback
     * that arrives while it is null is not forwarded.
     */
    private TBSyveTorSplashListener splashListener;

    /**
     * Load listeners waiting for the next load result. Copy-on-write lets addSplashListener append
     * while a callback iterates the list.
     */
    private final List<TBSyveTorSplashListener> listeners = new CopyOnWriteArrayList<>();

    public SplashAdWrapper(Activity activity, TBSyveTorSplashRequest adRequest) {
        adType = AType.SPLASH;
        placementId = adRequest.getPlacementId();
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String logMessage = this
                + StringCipher.decrypt(new byte[]{}, new byte[]{})
                + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});

        this.splash = new TBSyveTorSplash(activity, adRequest, new TBSyveTorSplashListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String logMessage = this
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
                // On success the cached ad list is refreshed from the SDK before the waiters are
                // told.
                updateAdCaches(SplashAdWrapper.this.splash.checkValidAdCaches());
                // Each waiter gets its own post to the main thread. The list is cleared
                // afterwards, so a queued listener hears only one load result.
                for (TBSyveTorSplashListener listener : listeners) {
                    TaskExecutor.postToMain(() -> listener.onSplashAdSuccessLoad(placementId));
                }
                listeners.clear();
                // Runs on both success and failure, so the base state follows the latest load
                // outcome.
                refreshState();
            }

            @Override
            public void onSplashAdFailToLoad(TBSyveTorError error, String placementId) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String logMessage = this
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
                for (TBSyveTorSplashListener listener : listeners) {
                    TaskExecutor.postToMain(() -> listener.onSplashAdFailToLoad(error, placementId));
                }
                listeners.clear();
                refreshState();
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String logMessage = this
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
                if (splashListener != null) {
                    splashListener.onSplashAdSuccessPresent(adInfo);
                }
                // State is refreshed right after presentation, and the shown mark is then posted
                // to the main thread through notifyShown.
                refreshState();
                TaskExecutor.postToMain(() -> notifyShown());
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String logMessage = this
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
                if (splashListener != null) {
                    splashListener.onSplashAdClicked(adInfo);
                }
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, TBSyveTorSplashEye splashEyeAd) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String logMessage = this
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
                if (splashListener != null) {
                    splashListener.onSplashClosed(adInfo, splashEyeAd);
                }
            }

            // Passes the underlying splash to markShown of the enclosing wrapper, which it reaches
            // through the outer instance because inside this listener "this" is the listener.
            private void notifyShown() {
                SplashAdWrapper wrapper = SplashAdWrapper.this;
                wrapper.markShown(wrapper.splash);
            }
        });
    }

    private void showAdInContainer(ViewGroup adContainer, TBSyveTorSplashListener listener) {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String logMessage = this
                + StringCipher.decrypt(new byte[]{}, new byte[]{})
                + placementId + StringCipher.decrypt(new byte[]{}, new byte[]{});
        // Stored before the splash is shown, so the presentation callbacks that reach the inner
        // listener find it.
        splashListener = listener;
        splash.showAd(adContainer);
    }

    public void destroy() {
        splash.destroy();
    }

    @Override
    public boolean isReady() {
        return splash.isReady();
    }

    public TBSyveTorSplash getSplash() {
        return splash;
    }

    public SplashAdWrapper showAd(ViewGroup adContainer, TBSyveTorSplashListener listener, boolean useSharedPool, EventDataBean eventDataBean) {
        prepareShow();
        // pickAdToShow may return a different wrapper than this one. That wrapper is the one shown
        // and returned, so callers should keep the returned reference.
        SplashAdWrapper ad = (SplashAdWrapper) pickAdToShow(useSharedPool, eventDataBean);
        // Showing is dispatched to the main thread.
        TaskExecutor.runOnMain(() -> ad.showAdInContainer(adContainer, listener), true);
        return ad;
    }

    /**
     * Queues a one-shot listener for the next load result through the base addLoadListener,
     * passing this wrapper's splash and queue.
     */
    public void addSplashListener(TBSyveTorSplashListener listener) {
        addLoadListener(splash, listeners, listener);
    }

    /**
     * Asks the SDK directly each time it is called.
     */
    @Override
    public List<AdInfo> getValidAdCaches() {
        return splash.checkValidAdCaches();
    }
}
