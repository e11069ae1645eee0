/*
 * Remembers whether keep-alive is on and starts or stops the service through ServiceLauncher, both
 * when the setting changes and when an activity attaches.
 */
package com.syvetor.gzsyhsdk.account;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.gzsyhsdk.service.ServiceLauncher;

/**
 * 保活：开启时运行 SDK 的前台服务，关闭时停止它
 */
public class KeepAliveManager {
    private static final KeepAliveManager INSTANCE = new KeepAliveManager();
    private volatile boolean keepAlive;

    public static KeepAliveManager getInstance() {
        return INSTANCE;
    }

    /** @param apply 是否立即启动/停止服务 */
    public void setKeepAlive(boolean keepAlive, boolean apply) {
        this.keepAlive = keepAlive;
        Context context = AppContext.getContext();
        // With apply false, or with no context yet, only the flag changes; attach can start the
        // service later.
        if (apply && context != null) {
            if (keepAlive) {
                ServiceLauncher.start(context);
            } else {
                ServiceLauncher.stop(context);
            }
        }
    }

    /**
     * Starts the service from each attaching activity while the flag is on; it never stops it.
     */
    public void attach(Activity activity) {
        if (keepAlive) {
            ServiceLauncher.start(activity);
        }
    }
}
