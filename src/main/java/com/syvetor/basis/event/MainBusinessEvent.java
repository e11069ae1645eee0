package com.syvetor.basis.event;

/** Posted (sticky) when the main page should refresh. */
public class MainBusinessEvent {
}
