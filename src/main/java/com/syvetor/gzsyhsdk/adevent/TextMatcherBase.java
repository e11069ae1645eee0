/*
 * Finder whose found object, in string form, becomes the event name, with the parser's class name
 * recorded.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.syvetor.gzsyhsdk.bean.EventDataBean;

/**
 * 找到 SDK 的广告模型对象，以它的文字形式为事件名
 */
public abstract class TextMatcherBase<T> extends FindHandlerCore<T> {
    @Override
    public void handleFoundObject(T found, EventDataBean event) {
        fillKeywordData(String.valueOf(found), event);
    }
}
