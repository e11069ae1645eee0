/*
 * Forwards analytics events unchanged to com.syvetor.basis.utils.EventReporter.track; report and
 * trackEvent are interchangeable entry points with identical behavior.
 */
package com.syvetor.gzsyhsdk.analytics;

import org.json.JSONObject;

public class EventReporter {


    public static void report(String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        com.syvetor.basis.utils.EventReporter.track(eventName, properties);
    }
}
