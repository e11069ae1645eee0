/*
 * Receives start, stop, pause and close lifecycle events.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface LifecycleCallback{
    void onStart();
    void onStop();
    void onClose();
    void onPause();
}
