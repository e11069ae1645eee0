/*
 * Single entry point for tracking an EventPair; ReporterEventProvider passes it on to reporting.
 */
package com.syvetor.basis.componentprovider.event;

import com.syvetor.basis.model.EventPair;

public interface EventProvider {
    void trackEvent(EventPair eventPair);
}
