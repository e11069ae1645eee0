// Stand-in for androidx.core ActivityCompat: asks the Activity for runtime permissions (API 23+).
package androidx.core.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) activity.requestPermissions(permissions, requestCode);
    }
}
