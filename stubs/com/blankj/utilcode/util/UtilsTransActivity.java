// Stand-in for blankj utilcode UtilsTransActivity: a see-through activity that asks for PermissionUtils' pending permissions.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Bundle;

public class UtilsTransActivity extends Activity {

    private PermissionUtils request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = PermissionUtils.sPending;
        if (request == null) {
            finish();
            return;
        }
        request.onActivityCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (request != null) request.onResult(this, permissions, grantResults);
        request = null;
    }
}
