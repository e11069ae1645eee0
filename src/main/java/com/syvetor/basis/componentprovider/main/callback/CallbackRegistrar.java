/*
 * Accepts a LifecycleCallback so it can receive lifecycle events.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface CallbackRegistrar {
    void register(LifecycleCallback callback);
}
