// Stand-in for the TBSyveTor ad SDK: a banner ad request.
package com.syvetor.hhbt.sdk.banner;

import android.content.Context;

import com.syvetor.hhbt.sdk.TBSyveTorRequest;

import java.util.Map;

public class TBSyveTorBannerRequest extends TBSyveTorRequest {
    public TBSyveTorBannerRequest(Context context, String placementId, Map<String, Object> options) {
        super(placementId);
    }
}
