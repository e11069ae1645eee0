/*
 * Single-method callback invoked when a reload or refresh occurs.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface ReloadListener {
    // 当刷新的时候调用
    void onReload();

}
