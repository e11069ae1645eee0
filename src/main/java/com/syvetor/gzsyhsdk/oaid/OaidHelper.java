/*
 * Lazily created singleton. fetch sets the stored OAID on a background task and then runs the
 * callback on that task's thread, after the value is set.
 */
package com.syvetor.gzsyhsdk.oaid;

import android.app.Application;

import com.syvetor.basis.utils.thread.TaskExecutor;

/**
 * 取设备的 OAID（匿名设备标识）。不接厂商的 OAID 服务（MSA），取到的是空串。
 */
public class OaidHelper {
    private static volatile OaidHelper instance;
    private volatile String oaid;

    /**
     * Double-checked locking on a volatile field makes concurrent first calls share one instance.
     */
    public static OaidHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    public void fetch(Application application, Runnable done) {
        TaskExecutor.execute(() -> {
            oaid = "";
            done.run();
        });
    }

    public String getOaid() {
        // Null until a fetch task has run.
        return oaid;
    }
}
