package com.syvetor.basis.statistics;

/** Base of the analytics event beans; their {@link AutoSensorsField} fields name the event's properties. */
public abstract class BaseEventInfo {
}
