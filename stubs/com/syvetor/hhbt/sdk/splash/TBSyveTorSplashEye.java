// Stand-in for the TBSyveTor ad SDK: the splash "eye" (the small view a closed splash may leave); none here.
package com.syvetor.hhbt.sdk.splash;

public class TBSyveTorSplashEye {
}
