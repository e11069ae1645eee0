// Stand-in for androidx.fragment FragmentActivity: an Activity whose support FragmentManager hands on to the framework one.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
