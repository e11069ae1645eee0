/*
 * Loads a splash ad and shows it in the holder's container. A load only counts as successful once
 * the platform has rendered the ad; the ad is then stored and onLoaded is reported. A render
 * failure is reported as a load failure or a show failure depending on whether showAd has already
 * been called, which showRequested records. showAd attaches a listener that turns show, click and
 * close events into base hooks, then shows the splash view in the container.
 */
package com.syvetor.gzsyhsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdAdapter extends AdAdapterBase {

    /**
     * Stored only on render success, so a non-null value means the ad is ready to show.
     */
    private CSJSplashAd splashAd;
    /**
     * Set by showAd even when it returns early, so later render failures are reported as show
     * failures.
     */
    private boolean showRequested;

    public SplashAdAdapter(AdHolder.AdHolderParams params) {
        super(params);
    }

    @Override
    protected void loadAd() {
        // A missing manager or empty code id fails the load at once with code 500.
        if (adManager == null || TextUtils.isEmpty(codeId)) {
            onLoadFailed(new ApiResult(
                    500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            return;
        }

        AdSlot slot = createAdSlot();

        // The timeout value from the base class is passed as the load timeout.
        getAdNative().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // 这里不调用 onLoaded，等 onSplashRenderSuccess 才算真正渲染成功
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load errors pass the platform's error code and message through unchanged.
                onLoadFailed(new ApiResult(error.getCode(), error.getMsg()));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                splashAd = ad;
                onLoaded(ad, ad.getMediationManager());
            }

            // Example: if rendering fails before showAd is called, the caller gets onLoadFailed;
            // if it fails after, the caller gets onShowFailed with the ad's manager.
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                if (showRequested) {
                    onShowFailed(ad.getMediationManager(), new ApiResult(
                            error.getCode(), error.getMsg()
                    ));
                } else {
                    onLoadFailed(new ApiResult(error.getCode(), error.getMsg()));
                }
            }
        }, timeout);
    }

    @Override
    protected void showAd(Activity activity) {
        // Recorded before the checks, so a show call made before rendering finishes still sends a
        // later render failure to onShowFailed.
        showRequested = true;

        // Without a rendered ad or a container, nothing is shown and no callback fires.
        if (splashAd == null || holderParams == null || holderParams.container == null) {
            return;
        }

        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                onShown(ad, ad.getMediationManager());
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                onClicked();
            }

            // Every close type ends in onClosed. Only types 2 and 4 call onComplete before it, and
            // unlisted types are handled like 1 and 3.
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int type) {
                // 关闭类型为 2 或 4 时先回调完成
                if (type == 1) {
                    onClosed();
                } else if (type == 2 || type == 4) {
                    onComplete();
                    onClosed();
                } else if (type == 3) {
                    onClosed();
                } else {
                    onClosed();
                }
            }
        });

        // The listener is attached before this call so that the first show event reaches onShown.
        splashAd.showSplashView(holderParams.container);
    }

    @Override
    public AType getAdType() {
        return AType.SPLASH;
    }

    @Override
    public void destroy() {
        // Only the mediation manager is destroyed, and a null manager is skipped.
        if (splashAd != null) {
            MediationSplashManager manager = splashAd.getMediationManager();
            if (manager != null) {
                manager.destroy();
            }
        }
    }
}
