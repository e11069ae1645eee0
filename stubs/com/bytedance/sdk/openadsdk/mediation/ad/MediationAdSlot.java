// Stand-in for the Pangle (CSJ) GroMore SDK: the mediation part of an ad slot.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
