package com.syvetor.gzsyhsdk.adevent;

/**
 * 事件字段处理者的类型
 */
public class EventHandlerBase<T> {
}
