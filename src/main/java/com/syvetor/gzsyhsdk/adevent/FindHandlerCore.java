/*
 * Helpers for finders. findObject runs the inherited search. Subclasses pair an accepts test from
 * here with a fill method, and handleFoundObject uses that fill method to write the result into
 * the event.
 */
package com.syvetor.gzsyhsdk.adevent;

import android.text.TextUtils;

import com.syvetor.gzsyhsdk.bean.EventDataBean;

import org.json.JSONObject;

/**
 * 在广告对象里找到一样东西（JSON、文字、SDK 的广告模型），再由 handleFoundObject 填进事件信息
 */
public abstract class FindHandlerCore<T> extends EventBaseCore<T> {

    public EventBaseCore.FindResult<T> findObject(Object rootObject) {
        return find(rootObject);
    }

    public abstract void handleFoundObject(T found, EventDataBean event);

    /** 以 tag 为字段名取出的内层对象 */
    protected Object extractSearchObject(Object rootObject) {
        // Reads the field or JSON key named by tag from the root; yields null when tag is null or
        // empty.
        return valueOf(rootObject, tag);
    }

    protected boolean matchesEventJson(Object fieldObject) {
        // Example: an empty JSONObject is rejected, while one with any key is accepted.
        return fieldObject instanceof JSONObject && ((JSONObject) fieldObject).length() > 0;
    }

    protected void fillFindData(JSONObject json, EventDataBean event) {
        event.eventExtra = json.toString();
        event.parserName = getParserName();
    }

    /** 非空文字；有 tag 时须含 tag */
    protected boolean isKeywordValue(Object fieldObject) {
        // Example: with tag "ad", "my_ad_title" passes and "title" does not; with no tag, any
        // non-empty string passes.
        return fieldObject instanceof String && !TextUtils.isEmpty((String) fieldObject)
                && (TextUtils.isEmpty(tag) || ((String) fieldObject).contains(tag));
    }

    protected void fillKeywordData(String text, EventDataBean event) {
        event.eventName = text;
        event.parserName = getParserName();
    }
}
