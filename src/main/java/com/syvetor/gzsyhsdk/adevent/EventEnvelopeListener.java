/*
 * Listener that accepts values passing the shared isEventObject check and fills an EventDataBean
 * through fillEventData; it differs from EventDispatchListener only in having a decoded tag.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class EventEnvelopeListener extends EventListenerBase {

    public EventEnvelopeListener(){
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
