/*
 * Passes the pair's joined string to EventReporter as the event name, each time with a new empty
 * JSONObject, so no properties are attached.
 */
package com.syvetor.basis.componentprovider.event;

import com.syvetor.basis.model.EventPair;
import com.syvetor.gzsyhsdk.analytics.EventReporter;

import org.json.JSONObject;

/**
 * 事件名与事件值拼接成一个事件，交给统计上报
 */
public class ReporterEventProvider implements EventProvider {
    @Override
    public void trackEvent(EventPair eventPair) {
        EventReporter.trackEvent(eventPair.join(), new JSONObject());
    }
}
