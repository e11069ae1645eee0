package com.syvetor.vipgift;

/** Build constants of the app (product id and version code). */
public interface AppConstants {
    int appIdValue = 100;
    int appVersionCode = 1;
}
