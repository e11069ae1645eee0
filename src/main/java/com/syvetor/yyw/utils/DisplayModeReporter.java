/*
 * Sends analytics events that carry the current display mode: each public report method resolves
 * the mode from app settings, pairs it with its own fixed EventPair key, and passes the pair to
 * the event provider of the shared ComponentManager instance.
 */
package com.syvetor.yyw.utils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.model.EventPair;
import com.syvetor.basis.utils.AppSettings;

public class DisplayModeReporter {
    public static void reportDisplayModeEvent() {
        String displayMode = resolveDisplayMode();
        ComponentManager.Companion.getInstance().getEventProvider().trackEvent(new EventPair(EventPair.separator, displayMode));
    }

    /**
     * Returns one of two EventPair constants depending on the elder-mode setting, so all three
     * reports carry the same mode value at a given moment.
     */
    private static String resolveDisplayMode() {
        boolean isElderMode = AppSettings.getInstance().isElderMode();
        return isElderMode ? EventPair.suffixKey : EventPair.valueKey;
    }

    public static void reportDisplayModeExit() {
        String displayMode = resolveDisplayMode();
        ComponentManager.Companion.getInstance().getEventProvider().trackEvent(new EventPair(EventPair.enterKey, displayMode));
    }

    public static void reportDisplayModeEnter() {
        String displayMode = resolveDisplayMode();
        ComponentManager.Companion.getInstance().getEventProvider().trackEvent(new EventPair(EventPair.defaultKey, displayMode));
    }
}
