package com.syvetor.debugtool;

import android.content.Context;

/**
 * 统一调试工具入口
 */

public class DebugToolEntry {
    public static DebugToolManager getManager(Context context) {
        return DebugToolManager.getInstance(context)
                .clearModels();
    }
}
