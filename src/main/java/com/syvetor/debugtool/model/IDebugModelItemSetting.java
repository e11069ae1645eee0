/*
 * Setting held by a debug item; showTitle supplies its title text.
 */
package com.syvetor.debugtool.model;

/**
 * 调试项背后的设置
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
