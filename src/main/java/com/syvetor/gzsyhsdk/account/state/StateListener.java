package com.syvetor.gzsyhsdk.account.state;

/**
 * Callbacks from StateObserver: onStart right after registering, then each foreground change.
 */
public interface StateListener {
    /** 开始观察 */
    void onStart();

    /** 应用前后台切换，true 为进入前台 */
    void onChanged(boolean foreground);
}
