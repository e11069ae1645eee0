/*
 * Boots the app in Robolectric and prints which Application and component services it got. It then
 * launches the manifest's launcher activity and prints its visible view tree. Next it drains the
 * activities that start asks for, building and printing each in turn; a failing build is printed,
 * not thrown. Finally it prints the launcher again to show whether it is finishing. main runs the
 * class through JUnitCore and exits 0 or 1 by its result.
 */
package com.syvetor.components;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way a launcher does and prints what it shows.
 * Run: mvn -B -q test -Dtest=AppStartDemo -Dsurefire.failIfNoSpecifiedTests=false (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartDemo {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStartDemo.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        ComponentManager components = ComponentManager.Companion.getInstance();
        System.out.println("Ad SDK service: " + components.getSyhService().getClass().getName());
        System.out.println("Main business service: " + components.getMainBusinessService().getClass().getName());

        // Resolves the launcher the way a home screen does, from the manifest's MAIN and LAUNCHER
        // intent filter.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the printed tree is what
        // a user would see first.
        Activity main = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        print("Launcher shows", main);
        // Runs the main-looper tasks that start posted, which may start further activities.
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass takes one started intent off the shadow's queue; building it and idling again
        // can queue more, so the loop ends only when nothing new was started.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + next.getComponent().getClassName());
            try {
                print("It shows", Robolectric.buildActivity(activityClass(next), next).setup().get());
            } catch (RuntimeException e) {
                System.out.println("It failed: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("Launcher now shows", main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String what, Activity activity) {
        System.out.println(what + " (" + activity.getClass().getSimpleName() + (activity.isFinishing() ? ", finishing" : "") + "):");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints one line per visible view, two spaces deeper per level, quoting a TextView's text; an
     * invisible or gone view hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
