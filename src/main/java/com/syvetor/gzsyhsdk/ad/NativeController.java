/*
 * Loads a native template feed ad through SdkAdController and exposes its first data item while it
 * is fresh. loadNative stores the caller's listener and starts a load. requestSdkLoad is
 * overridden so that every attempt, including retries, hands the internal sdkListener to the
 * native SDK. That listener filters results through settleSuccess and settleFailure before
 * forwarding them. Expiry counts from load success and is restarted by markRendered.
 */
package com.syvetor.gzsyhsdk.ad;

import android.app.Activity;

import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNative;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNativeData;
import com.syvetor.hhbt.sdk.natives.TBSyveTorNativeRequest;

import java.util.List;

/**
 * 信息流（原生模板）广告的加载控制
 */
public class NativeController extends SdkAdController {
    private final TBSyveTorNative nativeAd;
    private TBSyveTorNative.NativeAdLoadListener listener;
    /**
     * Created once, so every retry reuses the same filtering listener, and late results after
     * settling are dropped.
     */
    private final TBSyveTorNative.NativeAdLoadListener sdkListener = new TBSyveTorNative.NativeAdLoadListener() {
        @Override
        public void onNativeLoadFailed(TBSyveTorError error, String placementId) {
            if (settleFailure(true)) {
                listener.onNativeLoadFailed(error, placementId);
            }
        }

        @Override
        public void onNativeLoaded(String placementId) {
            if (settleSuccess()) {
                listener.onNativeLoaded(placementId);
            }
        }
    };

    public NativeController(Activity activity, TBSyveTorNativeRequest request, int loadTimeout, int retryCount,
                            long cacheTime, AdConfigManager adConfig) {
        super(loadTimeout, retryCount, cacheTime, adConfig);
        this.nativeAd = new TBSyveTorNative(activity, request);
    }

    public void loadNative(TBSyveTorNative.NativeAdLoadListener loadListener) {
        this.listener = loadListener;
        startLoad();
    }

    /** 加载到的第一条仍在有效期、广告仍开启时的广告数据 */
    public TBSyveTorNativeData getNativeData(long cacheTime, AdConfigManager adConfig) {
        List<TBSyveTorNativeData> list = nativeAd.getNativeADDataList();
        // Returns null when the list is empty, when the controller's own cacheTime has passed
        // since the last load or render, or when the config now disables ads. The adConfig
        // argument is used only for that enabled check.
        return list.isEmpty() || !isFresh() || !adConfig.isAdEnabled() ? null : list.get(0);
    }

    /** 广告已渲染好：加载阶段结束，有效期从此算起 */
    public void markRendered() {
        restartCacheTime();
    }

    @Override
    protected void requestSdkLoad() {
        // Replaces the base no-argument loadAd so that each attempt reports its result to
        // sdkListener.
        nativeAd.loadAd(sdkListener);
    }

    @Override
    protected TBSyveTorAd sdkAd() {
        return nativeAd;
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        // Used for timeout and disabled failures, which have no SDK placement id, so the native
        // ad's id is supplied.
        listener.onNativeLoadFailed(error, nativeAd.getPlacementId());
    }
}
