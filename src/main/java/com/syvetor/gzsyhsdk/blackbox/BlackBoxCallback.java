/*
 * A single method receives a success flag with a black box string.
 */
package com.syvetor.gzsyhsdk.blackbox;

public interface BlackBoxCallback {
    void onResult(boolean success, String blackBox);
}
