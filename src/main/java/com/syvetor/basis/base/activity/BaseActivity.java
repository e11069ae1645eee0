package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/** Base page: a hook before the content view is set, and a translucent status bar unless turned off. */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initBeforeContentView();
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Runs before onCreate and any setContentView: window features and flags go here. */
    protected void initBeforeContentView() {
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }
}
