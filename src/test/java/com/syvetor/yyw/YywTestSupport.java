package com.syvetor.yyw;

import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.event.EventProvider;
import com.syvetor.basis.model.EventPair;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Shared by the yyw tests: records tracked events, waits for background work. */
final class YywTestSupport {
    private YywTestSupport() {
    }

    /** Registers an event provider that keeps every tracked event. */
    static List<EventPair> recordEvents() {
        List<EventPair> events = new CopyOnWriteArrayList<>();
        ComponentManager.Companion.getInstance().register(EventProvider.class, events::add);
        return events;
    }

    static boolean hasEvent(List<EventPair> events, String name) {
        for (EventPair e : events) {
            if (name.equals(e.event)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
