/*
 * Contract for handling click actions from widgets or notifications.
 */
package com.syvetor.basis.componentprovider.widget;

public interface WidgetProvider {
    /** 处理桌面组件或通知的点击动作，已处理返回 true */
    boolean handleAction(String action);
}
