/*
 * Activity opened by the uninstall-related shortcuts. onCreate stores which shortcut opened it,
 * read from the intent extra; enterType stays null when the extra is missing.
 */
package com.syvetor.yyw.shortcut;

import android.app.Activity;
import android.os.Bundle;

/**
 * 卸载挽留页，由桌面快捷方式（卸载/删除/移除）打开
 */
public class UninstallActivity extends Activity {
    /** 从哪个快捷方式进入 */
    public static final String UNINSTALL_ENTER_TYPE = "uninstall_enter_type";

    public String enterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterType = getIntent().getStringExtra(UNINSTALL_ENTER_TYPE);
    }
}
