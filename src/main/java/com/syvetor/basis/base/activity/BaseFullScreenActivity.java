/*
 * Adds full-screen mode to the activity setup by hooking the step that runs before the content
 * view is set.
 */
package com.syvetor.basis.base.activity;

import com.syvetor.basis.utils.FullScreenHelper;

/**
 * 全屏的页面
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        // The parent setup runs first, and the full-screen flags are applied afterwards. Both
        // happen before any layout is inflated.
        FullScreenHelper.setFullScreen(this);
    }
}
