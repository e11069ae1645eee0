/*
 * Holds the Application for code that has no context. Each lookup first asks the running process
 * for its current Application and keeps it; otherwise it returns the one last passed to init.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;

/** The app's context: the running process's Application, else the one the Application set. */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        // A null app never clears the stored one.
        if (app != null) {
            application = app;
        }
    }

    public static Application getApplication() {
        try {
            init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (Exception ignored) {
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context get() {
        return getApplication();
    }
}
