// Stand-in for the TBSyveTor ad SDK: a rewarded video request.
package com.syvetor.hhbt.sdk.reward;

import android.content.Context;

import com.syvetor.hhbt.sdk.TBSyveTorRequest;

import java.util.Map;

public class TBSyveTorRewardRequest extends TBSyveTorRequest {
    public TBSyveTorRewardRequest(Context context, String placementId, Map<String, Object> options) {
        super(placementId);
    }
}
