/*
 * Static aliases forwarding to ThreadExecutor: several call names map onto three operations, which
 * are running on the shared pool, running on the main thread, or running there later.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.utils.thread.ThreadExecutor;

import java.util.concurrent.Executor;

/** Thread helpers under the names the callers use; the work is done by {@link ThreadExecutor}. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static final class Pool {
        public static Executor getInstance() {
            return ThreadExecutor.getPool();
        }
    }

    public static final class TaskExecutor {
        public static void execute(Runnable task) {
            ThreadExecutor.execute(task);
        }

        public static void runTask(Runnable task) {
            ThreadExecutor.execute(task);
        }

        /**
         * Runs the task on the main thread after delayMs, not on the pool; postDelayed behaves the
         * same.
         */
        public static void runDelayed(Runnable task, long delayMs) {
            ThreadExecutor.runDelayed(task, delayMs);
        }

        public static void postDelayed(Runnable task, long delayMs) {
            ThreadExecutor.runDelayed(task, delayMs);
        }

        /**
         * Always posts, even from the main thread, so the task runs after the current message.
         */
        public static void postToMain(Runnable task) {
            ThreadExecutor.runOnMain(task, true);
        }

        /**
         * With post false on the main thread, the task runs inline before this returns;
         * runOnMainThread is identical.
         */
        public static void runOnMain(Runnable task, boolean post) {
            ThreadExecutor.runOnMain(task, post);
        }

        public static void runOnMainThread(Runnable task, boolean post) {
            ThreadExecutor.runOnMain(task, post);
        }
    }
}
