/*
 * JSON event parser that accepts values passing isEventObject and fills the bean with
 * fillEventData, keeping the base class tag unchanged.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * 处理 JsonObject
 */
public class JsonEventDispatcher extends JsonEventBase {

    @Override
    public void dispatchEvent(JSONObject json, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        fillEventData(json, event);
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        return isEventObject(fieldObject);
    }

}
