/*
 * Single-method callback invoked to signal that some action happened.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface ActionListener {
    void onAction();
}
