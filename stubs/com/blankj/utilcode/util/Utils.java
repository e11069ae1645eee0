// Stand-in for blankj utilcode Utils: finds the Application and tracks its activities (top first) through lifecycle callbacks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * getApp returns null when no application can be found, where utilcode throws a
 * NullPointerException.
 */
public final class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { toTop(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { toTop(a); }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { synchronized (ACTIVITIES) { ACTIVITIES.remove(a); } }
    };

    private Utils() {
    }

    private static void toTop(Activity a) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(a);
            ACTIVITIES.addFirst(a);
        }
    }

    /** Starts tracking activities of this application (call it early, e.g. in Application.onCreate). */
    public static synchronized void init(Application app) {
        if (app == null || app == sApp) return;
        if (sApp != null) sApp.unregisterActivityLifecycleCallbacks(TRACKER);
        sApp = app;
        synchronized (ACTIVITIES) { ACTIVITIES.clear(); }
        app.registerActivityLifecycleCallbacks(TRACKER);
    }

    public static Application getApp() {
        try {
            init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (Exception ignored) {
        }
        return sApp;
    }

    /** Adds the activities the platform knows that began before tracking (resumed ones on top). */
    private static void addUntracked() {
        try {
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            Field records = thread.getClass().getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity a = (Activity) field.get(record);
                if (a == null || a.isDestroyed() || ACTIVITIES.contains(a)) continue;
                boolean paused = false;
                try {
                    Field p = record.getClass().getDeclaredField("paused");
                    p.setAccessible(true);
                    paused = p.getBoolean(record);
                } catch (Exception ignored) {
                }
                if (paused) ACTIVITIES.addLast(a);
                else ACTIVITIES.addFirst(a);
            }
        } catch (Exception ignored) {
        }
    }

    /** The live activities, top first. */
    static List<Activity> getActivityList() {
        getApp();
        List<Activity> list = new ArrayList<>();
        synchronized (ACTIVITIES) {
            addUntracked();
            for (Activity a : ACTIVITIES) {
                if (!a.isFinishing() && !a.isDestroyed()) list.add(a);
            }
        }
        return list;
    }
}
