/*
 * Single-method callback fired when something is dismissed.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface DismissListener {
    void onDismiss();
}
