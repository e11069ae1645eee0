/*
 * Listener with a null tag that accepts values passing the shared isEventObject check and fills an
 * EventDataBean from them through fillEventData.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class EventDispatchListener extends EventListenerBase {

    public EventDispatchListener() {
        this.tag = null;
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
