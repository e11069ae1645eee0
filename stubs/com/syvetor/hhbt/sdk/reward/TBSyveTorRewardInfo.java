// Stand-in for the TBSyveTor ad SDK: the reward a finished video grants.
package com.syvetor.hhbt.sdk.reward;

public class TBSyveTorRewardInfo {
}
