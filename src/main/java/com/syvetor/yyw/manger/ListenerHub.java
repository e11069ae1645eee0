/*
 * A process-wide registry of Runnable listeners; notifyListeners hands each one to TaskExecutor
 * instead of running it inline.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerHub {

    /**
     * The copy-on-write list lets listeners be added or removed during a notify loop, which
     * iterates over a snapshot. Duplicates are kept and are notified once per entry.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static ListenerHub getInstance() {
        return Holder.INSTANCE;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (Runnable listener : listeners) {
            TaskExecutor.execute(listener);
        }
    }

    private ListenerHub() {}

    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes it
     * a single instance across threads.
     */
    private static class Holder {
        private static final ListenerHub INSTANCE = new ListenerHub();
    }
}
