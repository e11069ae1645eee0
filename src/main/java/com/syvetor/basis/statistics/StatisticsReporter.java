package com.syvetor.basis.statistics;

import com.syvetor.basis.utils.EventReporter;

import org.json.JSONObject;

/** Reports the results of permission requests. */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    /** The phone-state (IMEI) permission state, kept as a property of later events. */
    public static void reportImeiPermission(boolean granted) {
        try {
            EventReporter.updateProperties(new JSONObject().put("imei_permission", granted), false);
        } catch (Exception ignored) {
        }
    }

    public static void reportPermissionResult(boolean granted) {
        try {
            EventReporter.track("permission_result", new JSONObject().put("granted", granted));
        } catch (Exception ignored) {
        }
    }
}
