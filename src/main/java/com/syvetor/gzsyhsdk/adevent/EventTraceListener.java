/*
 * Listener that accepts values passing isEventObject and copies their fields into an EventDataBean
 * through fillEventData.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * 事件监听器
 */
public class EventTraceListener extends EventListenerBase {

    public EventTraceListener() {
        // The tag is decoded once here and is the only state this listener sets.
        this.tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public void dispatchEvent(JSONObject json, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        fillEventData(json, event);
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        return isEventObject(fieldObject);
    }

}
