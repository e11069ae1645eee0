/*
 * Schedules one-shot and repeating alarms through the system AlarmManager and routes each one back
 * to its own listener by alarm id. The constructor registers an inner receiver for a single
 * broadcast action. Each set call builds an intent for that action carrying the alarm id, wraps it
 * in a PendingIntent keyed by the id, schedules it and stores an entry in a sparse map. When the
 * broadcast arrives, the receiver looks up the entry, drops one-shot entries or reschedules
 * repeating ones, then calls the listener. The map is shared by the public methods and the
 * receiver, so a listener only runs while its entry is present.
 */
package com.syvetor.basis.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Alarm Helper
 */

public class AlarmHelper {
    /**
     * Default id the receiver uses when an incoming broadcast carries no id extra, so such a
     * broadcast reaches a listener only if an alarm was stored under this id.
     */
    public static final int NO_ID = -1;
    private Context context;

    private AlarmManager alarmManager = null;

    /**
     * Broadcast action shared by the receiver's filter and every intent this helper schedules; it
     * keeps one helper's alarms apart from another's.
     */
    private String action;

    /**
     * Extra key under which setAlarm and setRepeatingAlarm put the alarm id into the broadcast
     * intent.
     */
    private static final String EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmReceiver receiver = null;

    /**
     * Entries keyed by alarm id, written by the set and cancel methods and read or removed by the
     * receiver; setting an id already present replaces its entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();

    public AlarmHelper(@NonNull Context context, @NonNull String aAction) {
        this.context = context;
        alarmManager = (AlarmManager) (context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
        receiver = new AlarmReceiver();
        this.action = aAction;
        registerReceiver();

        StringDecoder.decode(new byte[]{}, new byte[]{});

        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + aAction;

    }



    /**
     * On API 33 and up the flagged overload is used, so broadcasts from other apps with the same
     * action are not delivered to this receiver.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * True from a successful set call until cancellation; one-shot entries are also removed when
     * they fire, while repeating ones stay until cancelled.
     */
    public boolean hasAlarm(int aAlarmId) {
        return (alarms.get(aAlarmId) != null);
    }

    /**
     * Fires once at wall-clock now plus the delay, e.g. delay 60000 at time T targets T+60000 ms;
     * forced wake-up picks RTC_WAKEUP, otherwise RTC waits until the device is awake. A null
     * listener throws before anything is scheduled, and an exception while scheduling is printed
     * with the map left unchanged.
     */
    public void setAlarm(int aAlarmId, long aDelayInMilliseconds, boolean aIsWakeUpForced, AlarmListener aAlarmListener) {
        if (aAlarmListener == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, aAlarmId);
            // The analytics hooks get the same arguments as the real getBroadcast call, one before
            // it and one with its result.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The request code is the alarm id, so each id gets its own PendingIntent; setting the
            // same id again yields the same PendingIntent, and AlarmManager replaces the earlier
            // schedule rather than adding a second one.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(alarmIntent, context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            long realTime = System.currentTimeMillis() + aDelayInMilliseconds;

            @SuppressLint("WrongConstant") int type = aIsWakeUpForced ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // From API 19 this alarm is inexact, so the system may deliver it somewhat after
            // realTime.
            alarmManager.set(type, realTime, alarmIntent);

            alarms.put(aAlarmId, new AlarmEntry(alarmIntent, aAlarmListener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels every stored PendingIntent and then empties the map, so broadcasts that still arrive
     * find no entry and call no listener.
     */
    public void cancelAll() {
        AlarmEntry alarmEntry;
        for (int i = 0; i < alarms.size(); ++i) {
            alarmEntry = alarms.valueAt(i);
            alarmManager.cancel(alarmEntry.pendingIntent);
        }
        alarms.clear();
    }

    /**
     * An unknown id is a no-op.
     */
    public void cancelAlarm(int aAlarmId) {
        AlarmEntry alarmEntry = alarms.get(aAlarmId);
        if (alarmEntry != null) {
            alarmManager.cancel(alarmEntry.pendingIntent);
            alarms.remove(aAlarmId);
        }
    }


    /**
     * On API 23 and up this schedules one exact alarm that may run in Doze, and repetition comes
     * from the receiver rescheduling at receive time plus the interval. On API 19 to 22, setWindow
     * uses the interval as the window length, so the first firing can land anywhere from realTime
     * to realTime plus the interval. Below API 19 the platform repeats the alarm itself. Example:
     * delay 1000 and interval 60000 first target T+1000, then each firing time plus 60000.
     */
    public void setRepeatingAlarm(int aAlarmId, long aDelayInMilliseconds, long aRepeatingIntervalInMilliseconds, boolean aIsWakeUpForced, AlarmListener aAlarmListener) {
        if (aAlarmListener == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, aAlarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(alarmIntent, context, aAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            long realTime = System.currentTimeMillis() + aDelayInMilliseconds;

            @SuppressLint("WrongConstant") int type = aIsWakeUpForced ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(type, realTime, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(type, realTime, aRepeatingIntervalInMilliseconds, alarmIntent);

            } else {
                alarmManager.setRepeating(type, realTime, aRepeatingIntervalInMilliseconds, alarmIntent);
            }

            // Type and interval are kept because the receiver needs both to reschedule; any
            // exception above skips this, so no entry is stored.
            AlarmEntry alarmEntry = new AlarmEntry(alarmIntent, aAlarmListener, true, type, aRepeatingIntervalInMilliseconds);
            alarms.put(aAlarmId, alarmEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Per-id state; one-shot entries store 0 for type and interval, since only the repeating
     * branch of the receiver reads them.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmListener listener;
        boolean repeating;
        int alarmType;
        long repeatInterval;

        AlarmEntry(PendingIntent aPendingIntent, AlarmListener aAlarmListener, boolean aRepeating, int aAlarmType, long aRepeatInterval) {
            this.pendingIntent = aPendingIntent;
            this.listener = aAlarmListener;
            this.repeating = aRepeating;
            this.alarmType = aAlarmType;
            this.repeatInterval = aRepeatInterval;
        }
    }


    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String intentAction = intent.getAction();

            // Ignores any broadcast whose action is not this helper's.
            if (action.equals(intentAction)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_ID);
                AlarmEntry alarmEntry = alarms.get(alarmId);
                if (alarmEntry != null) {
                    // One-shot entries are removed before the listener runs, so hasAlarm is
                    // already false inside the callback, and the listener can set the same id
                    // again without that new entry being removed.
                    if (!alarmEntry.repeating) {
                        alarms.remove(alarmId);
                    } else {
                        // The next firing is computed from the moment of receipt, not from the
                        // previous target; if rescheduling throws, the error is ignored and the
                        // listener is still called.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                alarmManager.setExactAndAllowWhileIdle(alarmEntry.alarmType, System.currentTimeMillis() + alarmEntry.repeatInterval, alarmEntry.pendingIntent);
                            } catch (Throwable e) {
                            }

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Below API 19 nothing is rescheduled here, because setRepeating
                            // already repeats.
                            alarmManager.setWindow(alarmEntry.alarmType, System.currentTimeMillis() + alarmEntry.repeatInterval, alarmEntry.repeatInterval, alarmEntry.pendingIntent);
                        }
                    }
                    // Runs on every firing of both kinds, after the map and the schedule have been
                    // updated.
                    alarmEntry.listener.onAlarm(alarmId);
                }
            }
        }
    }

    /**
     * Receives the id that was passed when the alarm was set, so one listener can serve several
     * ids.
     */
    public interface AlarmListener {
        void onAlarm(int aAlarmId);
    }
}
