/*
 * Receives either an int state or a failure with no details.
 */
package com.syvetor.gzsyhsdk.listener;

public interface ResultListener {
    void onResult(int state);

    void onFail();
}
