// Stand-in for the TBSyveTor ad SDK: a splash ad request.
package com.syvetor.hhbt.sdk.splash;

import android.content.Context;

import com.syvetor.hhbt.sdk.TBSyveTorRequest;

import java.util.Map;

public class TBSyveTorSplashRequest extends TBSyveTorRequest {
    public TBSyveTorSplashRequest(Context context, String placementId, Map<String, Object> options) {
        super(placementId);
    }
}
