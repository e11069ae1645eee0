/*
 * Plain mutable fields that parsers fill; any field the running parser does not set stays null.
 */
package com.syvetor.gzsyhsdk.bean;

/**
 * 从广告数据里解析出的事件信息
 */
public class EventDataBean {
    public String eventId;
    public String eventType;
    public String eventName;
    public String eventSource;
    public String eventExtra;
    public String parserName;
}
