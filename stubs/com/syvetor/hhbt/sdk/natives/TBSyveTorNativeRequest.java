// Stand-in for the TBSyveTor ad SDK: a native (express) ad request for a number of ads.
package com.syvetor.hhbt.sdk.natives;

import android.content.Context;

import com.syvetor.hhbt.sdk.TBSyveTorRequest;

import java.util.Map;

public class TBSyveTorNativeRequest extends TBSyveTorRequest {
    private final int adCount;

    public TBSyveTorNativeRequest(Context context, String placementId, int adCount, Map<String, Object> options) {
        super(placementId);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
