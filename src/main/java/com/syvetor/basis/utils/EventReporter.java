package com.syvetor.basis.utils;

import com.bytedance.applog.AppLog;
import com.syvetor.basis.log.Logger;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Analytics events: properties set by {@link #updateProperties} go with every tracked event, which is logged under
 * {@link #TAG} and handed to AppLog.
 */
public final class EventReporter {
    public static final String TAG = "EventReporter";
    private static JSONObject superProperties = new JSONObject();

    private EventReporter() {
    }

    /** Adds properties to every later event; {@code replace} drops the ones set before. */
    public static synchronized void updateProperties(JSONObject properties, boolean replace) {
        if (replace) {
            superProperties = new JSONObject();
        }
        merge(superProperties, properties);
    }

    public static synchronized void track(String event, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        merge(all, properties);
        Logger.log(TAG, event + " " + all);
        AppLog.onEventV3(event, all);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                into.put(key, from.opt(key));
            } catch (Exception ignored) {
            }
        }
    }
}
