/*
 * Registered as lifecycle callbacks, it keeps a weak reference to the most recently created or
 * resumed activity. It also counts started activities to tell StateObserver when the app enters or
 * leaves the foreground.
 */
package com.syvetor.gzsyhsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvetor.gzsyhsdk.account.state.StateObserver;

import java.lang.ref.WeakReference;

/**
 * 跟踪前台 Activity：记下最上面的 Activity，应用进入前台/后台时告诉 StateObserver
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a destroyed activity can be collected; getTopActivity may therefore return null.
     */
    private static WeakReference<Activity> top = new WeakReference<>(null);
    /**
     * Count of activities started but not yet stopped; only the steps from 0 to 1 and from 1 to 0
     * notify. Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0,
     * background).
     */
    private int started;

    public static Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            StateObserver.getInstance().onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity whose
        // start was never seen, as when callbacks are registered late.
        if (started > 0 && --started == 0) {
            StateObserver.getInstance().onForegroundChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is still the top one, so a newer top survives an
        // older activity's destruction.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}
