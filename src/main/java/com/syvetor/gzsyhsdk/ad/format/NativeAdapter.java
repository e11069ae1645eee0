/*
 * Loads one native ad through a NativeController, renders it as an express ad and, on show, places
 * the rendered view in the holder's container. The path runs from load through onNativeLoaded,
 * getNativeData and render to onExpressAdReady. That last step records ad info, makes the native
 * data the ad object, signals ready and marks the controller rendered. Data that is missing or not
 * an express ad fails the load with 500. nativeData is shared by the load callbacks, show and
 * destroy.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;
import android.view.View;

import com.syvetor.basis.widget.ViewUtils;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.NativeController;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNative;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNativeData;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNativeRequest;
import com.syvetor.vipgift.StringCipher;

import java.util.Map;

public class NativeAdapter extends AdAdapter {
    private NativeController nativeController;
    /**
     * Set in onNativeLoaded; it stays null when the controller returns nothing, which sends show
     * down its failure path.
     */
    private TBSyveTorNativeData nativeData;

    public NativeAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    protected void show(Activity activity) {
        // Show checks only that data exists, not isReady, before attaching the view.
        if (nativeData != null) {
            View view = nativeData.getExpressAdView();
            // The dislike callback is registered on every show, before the view is attached.
            nativeData.setDislikeInteractionCallback(activity, new TBSyveTorNativeData.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike option detaches the ad view and reports a close; onShow
                    // and onCancel do nothing.
                    ViewUtils.removeFromParent(view);
                    onAdClosed();
                }

                @Override
                public void onCancel() {

                }
            });
            // Android rejects adding a view that still has a parent, so it is detached first, and
            // clearing the container removes any earlier ad.
            ViewUtils.removeFromParent(view);
            holderParams.container.removeAllViews();
            holderParams.container.addView(view);

        } else {
            showFailed(new ApiResult(503, StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public AType getAdType() {
        return AType.INFO_FLOW;
    }

    @Override
    protected void load(Activity activity) {
        String placementId = getPlacementId();
        Map<String, Object> extras = getExtras();
        TBSyveTorNativeRequest request = new TBSyveTorNativeRequest(context, placementId, 1, extras);
        nativeController = new NativeController(activity, request, sdkConfig.getLoadTimeout(), sdkConfig.getRetryCount(), sdkConfig.getCacheTime(), adConfig);
        nativeController.loadNative(new TBSyveTorNative.NativeAdLoadListener() {


            @Override
            public void onNativeLoadFailed(TBSyveTorError error, String placementId) {
                // Controller-level failures pass the SDK's code and message straight to
                // loadFailed, while render failures below go through onLoadError.
                loadFailed(new ApiResult(error.getErrorCode(), error.getMessage()));
            }

            @Override
            public void onNativeLoaded(String placementId) {
                // The cache time and ad config are passed again when fetching the loaded data.
                nativeData =  nativeController.getNativeData(sdkConfig.getCacheTime(), adConfig);
                if (nativeData != null && nativeData.isExpressAd()) {
                    nativeData.setInteractionListener(new TBSyveTorNativeData.NativeAdInteractionListener() {


                        @Override
                        public void onExpressAdLoaded(AdInfo adInfo) {
                            onAdLoaded();
                        }

                        @Override
                        public void onRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                            // A successful render counts as the show; the third report argument
                            // here is the controller's raw data, where the interstitial passes its
                            // network.
                            reportShow(nativeController.getPrice(), nativeController.getCurrency(), nativeController.getRawData());
                            onAdShown();
                        }

                        @Override
                        public void onExpressAdReady(AdInfo adInfo) {
                            recordAdInfo(adInfo);
                            setAdObject(nativeData);
                            onAdReady();
                            // The controller is marked rendered only after the adapter has been
                            // told it is ready.
                            nativeController.markRendered();
                        }

                        @Override
                        public void onRenderFail(AdInfo adInfo, TBSyveTorError error) {
                            onLoadError(error);
                        }
                    });
                    nativeData.render();
                } else {
                    // No render happens in this branch, so the express callbacks never fire and
                    // the load ends here with a 500.
                    loadFailed(new ApiResult(500, StringCipher.decrypt(new byte[]{}, new byte[]{})));
                }
            }

        });
    }

    @Override
    public boolean isReady() {
        // Requires both base-class readiness and a ready controller; this expects load to have
        // created nativeController first.
        return super.isReady() && nativeController.isReady();
    }

    @Override
    public void destroy() {
        if (nativeController != null) {
            // Native data is destroyed before its controller, and only when a controller exists,
            // since both come from load.
            if (nativeData != null) {
                nativeData.destroy();
            }
            nativeController.destroy();
        }
    }
}
