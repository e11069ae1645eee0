package com.syvetor.basis.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a background pool or on the main thread. */
public final class ThreadExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadExecutor() {
    }

    public static ExecutorService getPool() {
        return POOL;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** On the pool when {@code background}, otherwise on the main thread. */
    public static void execute(Runnable task, boolean background) {
        if (background) {
            execute(task);
        } else {
            runOnMain(task, false);
        }
    }

    /** Runs at once when already on the main thread, unless {@code post}; otherwise posts to it. */
    public static void runOnMain(Runnable task, boolean post) {
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void runDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
