package com.syvetor.basis.utils.thread;

/** Background run and main-thread post, through {@link ThreadExecutor}. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        ThreadExecutor.execute(task);
    }

    public static void post(Runnable task) {
        ThreadExecutor.runOnMain(task, true);
    }
}
