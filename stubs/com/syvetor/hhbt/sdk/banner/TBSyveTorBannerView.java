// Stand-in for the TBSyveTor ad SDK: a banner ad, itself the view put in a container.
package com.syvetor.hhbt.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.hhbt.sdk.TBSyveTorAdView;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;

public class TBSyveTorBannerView extends TBSyveTorAdView {
    private TBSyveTorBannerListener listener;
    private AdInfo adInfo;

    public TBSyveTorBannerView(Activity activity) {
        super(activity, "");
    }

    public void setAdListener(TBSyveTorBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(TBSyveTorBannerRequest request) {
        String id = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onBannerLoadError(new TBSyveTorError(40001, "placement id is empty"), id);
                return;
            }
            adInfo = new AdInfo(id);
            title.setText("Ad " + id);
            listener.onBannerLoaded(adInfo);
            listener.onBannerReady(adInfo);
        });
    }

    public boolean isReady() {
        return adInfo != null;
    }

    public List<AdInfo> checkValidAdCaches() {
        return adInfo == null ? Collections.emptyList() : Collections.singletonList(adInfo);
    }

    public void destroy() {
        adInfo = null;
    }

    @Override
    protected void onAdShown() {
        if (adInfo != null) listener.onBannerShown(adInfo.getPlacementId());
    }

    @Override
    protected void onAdClick() {
        listener.onBannerClicked(adInfo);
    }

    @Override
    protected void onAdClose() {
        listener.onBannerClosed(adInfo);
    }
}
