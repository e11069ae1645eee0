/*
 * Passes each action to the main business service's interceptJump and returns that answer
 * unchanged as the handled flag.
 */
package com.syvetor.basis.componentprovider.widget;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 点击动作先交主业务拦截
 */
public class MainBusinessWidgetProvider implements WidgetProvider {
    @Override
    public boolean handleAction(String action) {
        return ComponentManager.Companion.getInstance().getMainBusinessService().interceptJump(action);
    }
}
