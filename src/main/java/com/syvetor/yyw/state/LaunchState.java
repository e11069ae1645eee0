/*
 * Process-wide static state; OpenAppEntryManager sets launchSource before it opens any page.
 */
package com.syvetor.yyw.state;

/**
 * 本次启动的来源（小组件、通知、快捷方式…），以及应用是否正处在自己发起的流程中（如去系统设置授权）
 */
public class LaunchState {
    public static String launchSource;
    public static boolean active;

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
