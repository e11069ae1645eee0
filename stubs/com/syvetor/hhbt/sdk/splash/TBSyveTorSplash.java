// Stand-in for the TBSyveTor ad SDK: a splash ad, shown in a container.
package com.syvetor.hhbt.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorAdView;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

public class TBSyveTorSplash extends TBSyveTorAd {
    private final Activity activity;
    private final TBSyveTorSplashListener listener;

    public TBSyveTorSplash(Activity activity, TBSyveTorSplashRequest request, TBSyveTorSplashListener listener) {
        super(request);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onSplashAdSuccessLoad(getPlacementId());
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        listener.onSplashAdFailToLoad(error, getPlacementId());
    }

    public void showAd(ViewGroup container) {
        AdInfo info = adInfo;
        if (info == null) {
            return;
        }
        adInfo = null;
        container.addView(new TBSyveTorAdView(activity, getPlacementId()) {
            @Override
            protected void onAdShown() {
                listener.onSplashAdSuccessPresent(info);
            }

            @Override
            protected void onAdClick() {
                listener.onSplashAdClicked(info);
            }

            @Override
            protected void onAdClose() {
                listener.onSplashClosed(info, null);
            }
        });
    }
}
