package com.syvetor.yyw.event;

/**
 * 桌面小组件被点击（EventBus 事件）
 */
public class WidgetClickEvent {
}
