/*
 * Fans foreground changes out to every registered listener, calling each new listener's onStart as
 * soon as it is added.
 */
package com.syvetor.gzsyhsdk.account.state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用前后台状态的观察者表（ActivityLifecycleTracker 报告状态）
 */
public class StateObserver {
    private static final StateObserver INSTANCE = new StateObserver();
    /**
     * Listeners are never removed, and one added twice is called twice; copy-on-write lets
     * registration happen during a broadcast.
     */
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static StateObserver getInstance() {
        return INSTANCE;
    }

    public void observe(StateListener listener) {
        listeners.add(listener);
        listener.onStart();
    }

    public void onForegroundChanged(boolean foreground) {
        for (StateListener listener : listeners) {
            listener.onChanged(foreground);
        }
    }
}
