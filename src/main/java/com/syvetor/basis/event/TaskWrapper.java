package com.syvetor.basis.event;

/** A task sent over EventBus for its subscriber to run. */
public class TaskWrapper {
    public final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    public void run() {
        if (task != null) {
            task.run();
        }
    }
}
