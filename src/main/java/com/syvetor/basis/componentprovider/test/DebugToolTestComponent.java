/*
 * Asks the current ad service to open its debug tool on the top activity; EmptySyhService ignores
 * the call.
 */
package com.syvetor.basis.componentprovider.test;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 测试入口：在当前界面打开调试工具
 */
public class DebugToolTestComponent implements TestComponent {
    @Override
    public void startTest() {
        ComponentManager.Companion.getInstance().getSyhService().openDebugTool(ActivityUtils.getTopActivity());
    }
}
