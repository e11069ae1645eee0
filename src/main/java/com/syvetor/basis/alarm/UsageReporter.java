/*
 * Sends a usage-duration report once a minute while the app runs. start() picks how to tick: when
 * both the device and the app's target SDK are at API 31 or higher it uses a java.util.Timer,
 * otherwise a repeating alarm from a helper found through AlarmHelperRegistry, and both routes
 * call onTimerTick. Each tick checks the app context and the AppSettings switch, then
 * sendElapsedReport gives the report provider the seconds since lastReportTime, whether the
 * account was created today, and lastReportTime itself. All state is static, so one schedule
 * exists per process.
 */
package com.syvetor.basis.alarm;

import android.os.Build;
import android.text.format.DateUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.constants.AppConstants;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UsageReporter {
    private static final String logTag =StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Timer timer = null;
    private static SimpleDateFormat dateFormat = null;
    /**
     * Derived from the folder name's hash, so every start() call uses the same id and cancelAlarm
     * can remove the alarm set by the previous call.
     */
    private static int alarmId = AppConstants.appFolderName.hashCode();
    private static AlarmHelper alarmScheduler;
    /**
     * Serves as both the first delay and the repeat period: 60,000 ms.
     */
    private static final int timerPeriodMs = 1000 * 60;
    private static final int reportIntervalMs = 1000 * 60;
    /**
     * Set only at the end of start(), so each report measures from the most recent start() call
     * rather than from the previous report.
     */
    private static long lastReportTime = 0;

    /**
     * False when no user info is available; otherwise true only if createTime falls on today's
     * date.
     */
    private static boolean isAccountCreatedToday() {
        AccountInfo accountInfo = ComponentManager.Companion.getInstance().getAccountProvider().getUserInfo();
        return accountInfo != null && DateUtils.isToday(accountInfo.createTime);
    }

    private static void sendElapsedReport() {
        // Whole seconds, truncated by integer division; for example 125,400 ms since the reference
        // time gives 125.
        int secondsElapsed = (int) ((System.currentTimeMillis() - lastReportTime) / DateUtils.SECOND_IN_MILLIS);
        writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + secondsElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map extraParams = new HashMap<>();
        // The reference time also goes along as an epoch-millisecond string.
        extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  String.valueOf(lastReportTime));
        ComponentManager.Companion.getInstance().getReportProvider().reportUsageDuration(
                isAccountCreatedToday(),
                secondsElapsed,
                extraParams,
                response -> writeLog(StringDecoder.decode(new byte[]{}, new byte[]{})),
                error-> writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
    }

    public static void start() {
        writeLog(formatNow() +StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Android 12 (API 31) 及以上使用 Timer，否则使用重复闹钟
        if (AppContext.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling the old timer first stops repeated start() calls from leaving two timers
            // running and reporting twice.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // First tick after one minute, then one minute after each previous run, on the timer's
            // own background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            }, timerPeriodMs, timerPeriodMs);
        } else {
            // The helper is looked up only on the first call; later calls reuse it and cancel its
            // alarm before rescheduling.
            if (alarmScheduler != null) {
                alarmScheduler.cancelAlarm(alarmId);
            } else {
                alarmScheduler = AlarmHelperRegistry
                        .getInstance(AppContext.getContext())
                        .getHelper(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Uses the same one-minute first delay and period as the timer route, under the fixed
            // alarmId.
            alarmScheduler.setRepeatingAlarm(
                    alarmId,
                    timerPeriodMs,
                    timerPeriodMs,
                    true,
                    new AlarmHelper.AlarmListener() {
                        @Override
                        public void onAlarm(int alarmId) {
                            UsageReporter.onTimerTick();
                        }
                    }
            );
        }
        // Set after scheduling; the first tick comes one period later, so its report is about 60
        // seconds.
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * With no context it skips the report but still writes the closing log line; when the settings
     * switch is off it returns before logging.
     */
    protected static void onTimerTick() {
        if (AppContext.getContext() != null) {
            if (!AppSettings.getInstance().isEnabled()) {
                return;
            }
            sendElapsedReport();
        }
        writeLog(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void writeLog(String logMessage) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatNow() {
        // Created on first use and reused for every later call.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateFormat.format(new Date());
    }

}
