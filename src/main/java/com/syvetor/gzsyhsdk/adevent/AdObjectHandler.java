/*
 * Finder that records its tag as the event source, the found object's string form as the event
 * extra, and the parser's class name.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.syvetor.gzsyhsdk.bean.EventDataBean;

/**
 * 找到 SDK 的广告模型对象：它的来源记为 tag，内容记为它的文字形式
 */
public abstract class AdObjectHandler<T> extends FindHandlerCore<T> {
    @Override
    public void handleFoundObject(T found, EventDataBean event) {
        event.eventSource = tag;
        event.eventExtra = String.valueOf(found);
        event.parserName = getParserName();
    }
}
