/*
 * Accumulates app usage time in preferences on a background HandlerThread. start records the
 * uptime and schedules run one interval later, and run banks a full 60-second interval and
 * restarts. stop banks the remaining partial interval and cancels the pending tick, while pause
 * and resume just call stop and start.
 */
package com.syvetor.basis.utils.usage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;

/**
 * 类说明 使用时间记录定时器
 */

public class UsageTimer implements TimerControl, Runnable {

    private TimerHandler handler;

    /**
     * Loaded once when the singleton is built; accumulate adds to this copy and writes it back
     * instead of re-reading preferences.
     */
    private long savedTotal = PrefsFactory.getDefault(AppContext.getContext())
            .getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    // 保存程序使用时间的key
    private static final String TOTAL_TIME_KEY =
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    // 存储程序使用时间的间隔毫秒数
    private static final int maxSessionMillis = 60000;

    private long startTime;

    @Override
    public synchronized void start() {
        // uptimeMillis does not advance during deep sleep, so that time is not counted.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, maxSessionMillis);
    }

    @Override
    public synchronized void stop() {
        if (startTime != 0) {
            long sessionTime = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only partial intervals are banked here: stopping 150 s after start banks 60 s twice
            // in run and the remaining 30 s here.
            if (sessionTime < maxSessionMillis) {
                accumulate(sessionTime);
            }

        }

        handler.removeCallbacks(this);

    }

    public long getTotalTime() {
        long sessionTime = 0;
        if (startTime != 0) {
            sessionTime = SystemClock.uptimeMillis() - startTime;
        }
        // Adds the session not yet banked to the stored total, without changing either value.
        return PrefsFactory.getDefault(AppContext.getContext())
                .getLong(TOTAL_TIME_KEY, 0L) + sessionTime;
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void resume() {
        start();

    }

    @Override
    public synchronized void run() {
        if (startTime == 0) {
            return; // stopped while this tick waited
        }
        // Clearing startTime before start() sets it again keeps the banked minute from being
        // counted a second time by stop or getTotalTime.
        startTime = 0;

        accumulate(maxSessionMillis);
        start();
    }

    private void accumulate(long milli) {
        PrefsFactory prefsFactory =
                PrefsFactory.getDefault(AppContext.getContext());
        savedTotal += milli;
        prefsFactory.putLong(TOTAL_TIME_KEY, savedTotal);
        prefsFactory.commit();
    }


    private static class InstanceHolder {
        private static final UsageTimer INSTANCE =
                new UsageTimer();
    }

    public static UsageTimer getInstance() {
        return UsageTimer.InstanceHolder.INSTANCE;
    }

    private UsageTimer() {
        HandlerThread thread =
                new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        // Ticks run on this dedicated thread's looper, not on the caller's thread.
        handler = new TimerHandler(thread.getLooper());
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
