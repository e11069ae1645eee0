// Stand-in for androidx.fragment FragmentManager: wraps the framework android.app.FragmentManager.
package androidx.fragment.app;

/**
 * Passes each call to a wrapped framework FragmentManager instead of keeping androidx's own
 * fragment state.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return manager.executePendingTransactions();
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment f = manager.findFragmentById(id);
        return f instanceof Fragment ? (Fragment) f : null;
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment f = manager.findFragmentByTag(tag);
        return f instanceof Fragment ? (Fragment) f : null;
    }
}
