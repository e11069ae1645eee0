// Stand-in for the TBSyveTor ad SDK: an interstitial (or full-screen video) ad, shown over an Activity.
package com.syvetor.hhbt.sdk.interstitial;

import android.app.Activity;

import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorAdView;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.HashMap;

public class TBSyveTorInterstitialAd extends TBSyveTorAd {
    private final TBSyveTorInterstitialListener listener;

    public TBSyveTorInterstitialAd(TBSyveTorInterstitialRequest request, TBSyveTorInterstitialListener listener) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onInterstitialLoaded(info);
        listener.onInterstitialReady(info);
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        listener.onInterstitialLoadError(error, getPlacementId());
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = adInfo;
        if (info == null) {
            listener.onInterstitialError(new TBSyveTorError(40002, "no ad ready"), getPlacementId());
            return;
        }
        adInfo = null;
        new TBSyveTorAdView(activity, getPlacementId()) {
            @Override
            protected void onAdShown() {
                listener.onInterstitialShown(getPlacementId());
            }

            @Override
            protected void onAdClick() {
                listener.onInterstitialClicked(info);
            }

            @Override
            protected void onAdClose() {
                listener.onInterstitialClosed(info);
            }
        }.showOver(activity);
    }
}
