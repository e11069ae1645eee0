// Stand-in for SensorsData PushAutoTrackHelper: hooks the tracking plugin put beside intent/pending-intent/receiver calls; they track nothing here.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every hook here has an empty body, unlike the SensorsData SDK, whose hooks read push extras from
 * intents to track push clicks.
 */
public final class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }
}
