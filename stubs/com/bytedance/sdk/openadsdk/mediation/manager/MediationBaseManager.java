// Stand-in for the Pangle (CSJ) GroMore SDK: the mediation manager each loaded ad has.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isReady() {
        return !destroyed;
    }
}
