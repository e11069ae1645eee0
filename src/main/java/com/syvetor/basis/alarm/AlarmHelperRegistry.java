/*
 * Hands out one AlarmHelper per module name from a single process-wide registry, so callers using
 * the same name share their alarms. Each helper's action is the package name, a separator and the
 * module name, which gives each module its own broadcast action and receiver. Because the action
 * is part of the PendingIntent identity, the same alarm id used in two modules does not collide.
 */
package com.syvetor.basis.alarm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * Alarm Helper Registry
 *
 */

public class AlarmHelperRegistry {

    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    // application context
    private Context appContext;

    private HashMap<String, AlarmHelper> helpers = new HashMap<>();

    private static AlarmHelperRegistry instance;

    /**
     * Keeps the application context when one is available, so the singleton and its helpers'
     * receivers do not hold on to the caller's context; it falls back to the passed context if
     * none is returned.
     */
    private AlarmHelperRegistry(Context context) {
        Context appContext = context.getApplicationContext();
        this.appContext = appContext == null ? context : appContext;
    }

    /**
     * Created on the first call, and later calls ignore their context argument.
     */
    public static AlarmHelperRegistry getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AlarmHelperRegistry(context);
        }

        return instance;
    }

    /**
     * A null or empty name returns null and creates nothing. Lookup and creation happen under the
     * map's lock, so concurrent callers asking for the same name get one helper and one registered
     * receiver.
     */
    public AlarmHelper getHelper(@NonNull String aModuleName) {
        if (TextUtils.isEmpty(aModuleName)) {
            return null;
        }

        synchronized (helpers) {
            AlarmHelper helper = helpers.get(aModuleName);
            if (helper == null) {
                helper = new AlarmHelper(appContext, appContext.getPackageName() + separator + aModuleName);
                helpers.put(aModuleName, helper);
            }
            return helper;
        }
    }
}
