package com.syvetor.gzsyhsdk.adevent;

/**
 * 带 tag 的 JSON 事件解析
 */
public abstract class EventListenerBase extends JsonEventBase {
}
