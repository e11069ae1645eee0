// Stand-in for the Pangle (CSJ) GroMore SDK: the mediation manager of a loaded reward ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationRewardManager extends MediationBaseManager {
}
