// Stand-in for the Pangle (CSJ) GroMore SDK: the mediation manager of a loaded splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationSplashManager extends MediationBaseManager {
}
