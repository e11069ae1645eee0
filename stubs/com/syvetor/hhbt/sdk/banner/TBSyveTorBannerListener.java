// Stand-in for the TBSyveTor ad SDK: banner ad callbacks.
package com.syvetor.hhbt.sdk.banner;

import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

public interface TBSyveTorBannerListener {
    void onBannerLoaded(AdInfo adInfo);

    void onBannerShown(String placementId);

    void onBannerError(TBSyveTorError error, String placementId);

    void onBannerClicked(AdInfo adInfo);

    void onBannerClosed(AdInfo adInfo);

    void onBannerLoadError(TBSyveTorError error, String placementId);

    void onBannerReady(AdInfo adInfo);
}
