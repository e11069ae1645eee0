// Stand-in for the Pangle (CSJ) GroMore SDK: the mediation manager of a loaded fullscreen ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationFullScreenManager extends MediationBaseManager {
}
