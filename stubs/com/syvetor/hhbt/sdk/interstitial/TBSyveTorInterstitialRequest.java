// Stand-in for the TBSyveTor ad SDK: an interstitial ad request.
package com.syvetor.hhbt.sdk.interstitial;

import android.content.Context;

import com.syvetor.hhbt.sdk.TBSyveTorRequest;

import java.util.Map;

public class TBSyveTorInterstitialRequest extends TBSyveTorRequest {
    public TBSyveTorInterstitialRequest(Context context, String placementId, Map<String, Object> options) {
        super(placementId);
    }
}
