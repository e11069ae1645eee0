// Stand-in for the TBSyveTor ad SDK: interstitial ad callbacks.
package com.syvetor.hhbt.sdk.interstitial;

import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

public interface TBSyveTorInterstitialListener {
    void onInterstitialShown(String placementId);

    void onInterstitialClicked(AdInfo adInfo);

    void onInterstitialClosed(AdInfo adInfo);

    void onInterstitialLoaded(AdInfo adInfo);

    void onInterstitialLoadError(TBSyveTorError error, String placementId);

    void onInterstitialError(TBSyveTorError error, String placementId);

    void onInterstitialReady(AdInfo adInfo);
}
