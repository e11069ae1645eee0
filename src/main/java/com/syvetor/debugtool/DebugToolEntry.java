/*
 * Returns the shared DebugToolManager with its module list emptied. The list is then refilled with
 * the main business module when the main business service supplies one.
 */
package com.syvetor.debugtool;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.debugtool.model.DebugModel;

/**
 * 统一调试工具入口
 */

public class DebugToolEntry {
    public static DebugToolManager getManager(Context context) {
        DebugToolManager manager = DebugToolManager.getInstance(context)
                .clearModels();
        // 主业务的调试模块总在列表里
        DebugModel mainModel = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
        return mainModel == null ? manager : manager.withModel(mainModel);
    }
}
