// Stand-in for the TBSyveTor ad SDK: a rewarded video, shown over an Activity; closing it ends the play and rewards.
package com.syvetor.hhbt.sdk.reward;

import android.app.Activity;

import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorAdView;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.HashMap;

public class TBSyveTorReward extends TBSyveTorAd {
    private final TBSyveTorRewardListener listener;

    public TBSyveTorReward(Activity activity, TBSyveTorRewardRequest request, TBSyveTorRewardListener listener) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onVideoAdLoadSuccess(getPlacementId());
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        listener.onVideoAdLoadError(error, getPlacementId());
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = adInfo;
        if (info == null) {
            listener.onVideoAdPlayError(new TBSyveTorError(40002, "no ad ready"), getPlacementId());
            return;
        }
        adInfo = null;
        new TBSyveTorAdView(activity, getPlacementId()) {
            @Override
            protected void onAdShown() {
                listener.onVideoAdPlayStart(info);
            }

            @Override
            protected void onAdClick() {
                listener.onVideoAdClicked(info);
            }

            @Override
            protected void onAdClose() {
                listener.onVideoAdPlayEnd(info);
                listener.onVideoRewarded(info, new TBSyveTorRewardInfo());
                listener.onVideoAdClosed(info);
            }
        }.showOver(activity);
    }
}
