// Stand-in for the TBSyveTor ad SDK: what its ad objects share. A load answers on the main thread with an ad
// built from the request, or with an error when the request has no placement id; no network.
package com.syvetor.hhbt.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;

public abstract class TBSyveTorAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final TBSyveTorRequest request;
    protected AdInfo adInfo;

    protected TBSyveTorAd(TBSyveTorRequest request) {
        this.request = request;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(request.getPlacementId())) {
                onLoadFailed(new TBSyveTorError(40001, "placement id is empty"));
            } else {
                adInfo = new AdInfo(request.getPlacementId());
                onLoaded(adInfo);
            }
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

    public String getPlacementId() {
        return request.getPlacementId();
    }

    protected abstract void onLoaded(AdInfo info);

    protected abstract void onLoadFailed(TBSyveTorError error);
}
