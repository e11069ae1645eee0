// Stand-in for the TBSyveTor ad SDK: what every ad request carries (the placement id).
package com.syvetor.hhbt.sdk;

public class TBSyveTorRequest {
    private final String placementId;

    public TBSyveTorRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
