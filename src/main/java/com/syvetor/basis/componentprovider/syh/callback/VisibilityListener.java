/*
 * Visibility callback whose defaults onStart and onChanged forward to onShow and
 * onVisibilityChanged.
 */
package com.syvetor.basis.componentprovider.syh.callback;

public interface VisibilityListener {
    // 显示的时候调用的
    public void onShow();
    /**
     * 显示隐藏改变
     * @param isShow 是否显示
     */
    public void onVisibilityChanged(boolean isShow);

    default void onStart() {
        onShow();
    }

    default void onChanged(boolean isShow) {
        onVisibilityChanged(isShow);
    }
}
