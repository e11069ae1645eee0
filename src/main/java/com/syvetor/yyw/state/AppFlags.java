/*
 * Holds a process-wide static flag for whether the widget was clicked.
 */
package com.syvetor.yyw.state;

/**
 * 应用内的状态标记
 */
public class AppFlags {
    /** 用户点过桌面小组件 */
    public static boolean widgetClicked;

    public static void setWidgetClicked(boolean clicked) {
        widgetClicked = clicked;
    }
}
