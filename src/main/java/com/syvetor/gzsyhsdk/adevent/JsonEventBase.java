/*
 * Shared base for the JSON event parsers. It registers one field name to search, treats a value as
 * an event when it is a JSONObject holding any of five decoded keys, and copies five string fields
 * from such an object into an EventDataBean, stamping the bean with the parser name. The
 * subclasses shown implement dispatchEvent by calling fillEventData.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * 基础类
 */
public abstract class JsonEventBase extends EventBaseCore<JSONObject> {

    public JsonEventBase() {
        super();
        // Appends one decoded name to the inherited fieldNames list, after any entries the
        // superclass constructor put there.
        this.fieldNames.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    protected boolean isEventObject(Object json) {
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            // One key out of the five is enough; values that are null or not a JSONObject fall
            // through to false.
            if (jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))
                    || jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))
                    || jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))
                    || jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))
                    || jsonObject.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))) {
                return true;
            }
        }
        return false;
    }

    protected void fillEventData(JSONObject json, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        // A null json leaves the bean unchanged, but a non-null json needs a non-null event.
        if (json == null) {
            return;
        }

        // optString gives an empty string for a missing key, so absent fields overwrite earlier
        // bean values with empty text, not null.
        event.eventId = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        event.eventType = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        event.eventName = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        event.eventSource = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        event.eventExtra = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

        // Records which parser filled the bean, using the inherited getParserName.
        event.parserName = getParserName();
    }

    /**
     * 分派事件数据
     */
    public abstract void dispatchEvent(JSONObject json, com.syvetor.gzsyhsdk.bean.EventDataBean event);
}
