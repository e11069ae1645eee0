/*
 * Holds only a tag string, visible to subclasses and to this package.
 */
package com.syvetor.gzsyhsdk.adevent;

/**
 * 事件数据的标记
 */
public class EventDataHolder<T> {
    protected String tag;
}
