package com.syvetor.basis.base.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/** A page with a see-through window; its layout (0 for none), then {@link #initView()}. */
public abstract class BaseTransparentActivity extends BaseActivity {

    protected abstract int layoutResID();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        initView();
    }
}
