// Stand-in for the TBSyveTor ad SDK: the loaded ad's facts.
package com.syvetor.hhbt.sdk.models;

import java.util.concurrent.atomic.AtomicInteger;

public class AdInfo {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final String placementId;
    private final String adId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
        this.adId = placementId + "-" + SEQ.incrementAndGet();
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdId() {
        return adId;
    }
}
