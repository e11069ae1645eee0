/*
 * Single-method callback signalling that the main component is ready.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface MainListener {
    void onReady();
}
