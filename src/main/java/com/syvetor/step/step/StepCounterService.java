/*
 * Turns the hardware step counter into today's steps, total steps and days of use, stored in
 * private preferences, and sends each new snapshot to listeners. onCreate registers for counter
 * readings and publishes the stored figures. Each reading in onSensorChanged adds the step delta
 * to the stored counts and publishes again. StepManager keeps the latest snapshot, notifies its
 * own listeners and then passes it to ServiceHolder's observers, and both replay that snapshot to
 * late subscribers.
 */
package com.syvetor.step.step;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * 读取计步传感器(TYPE_STEP_COUNTER)，记录今日步数、累计步数和使用天数
 */
public class StepCounterService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // All counts live in this file under the keys last_counter, day, today_step, total_step
        // and first_day.
        prefs = getSharedPreferences("step_counter", MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Publishing here gives listeners the stored figures before any reading arrives, including
        // on devices without a step counter.
        StepManager.getInstance().publish(readData(today()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed, so counting resumes.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long counter = (long) event.values[0];
        long day = today();
        // Delta examples: with no stored reading (-1) the first reading adds 0; stored 1000 and
        // reading 1250 add 250; after a reboot, stored 1250 and reading 40 add 40.
        long last = prefs.getLong("last_counter", -1);
        // 计数器自开机累计，重启后从0开始
        long delta = last < 0 ? 0 : (counter >= last ? counter - last : counter);
        // Today's count restarts at 0 when the stored day is not today; when no day is stored, the
        // default equals today and the stored count is kept.
        long todayStep = prefs.getLong("day", day) == day ? prefs.getLong("today_step", 0) : 0;
        prefs.edit().putLong("last_counter", counter)
                .putLong("day", day)
                .putLong("today_step", todayStep + delta)
                .putLong("total_step", prefs.getLong("total_step", 0) + delta)
                .apply();
        StepManager.getInstance().publish(readData(day));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private StepServiceData readData(long day) {
        if (!prefs.contains("first_day")) {
            prefs.edit().putLong("first_day", day).apply();
        }
        long todayStep = prefs.getLong("day", day) == day ? prefs.getLong("today_step", 0) : 0;
        // Days of use count both ends: first day 100 and today 103 give 4, and the first day
        // itself gives 1.
        int days = (int) (day - prefs.getLong("first_day", day)) + 1;
        return new StepServiceData(todayStep, prefs.getLong("total_step", 0), days);
    }

    private static long today() {
        Calendar calendar = Calendar.getInstance();
        // The zone and daylight-saving offsets are added before dividing into whole days, so the
        // number changes at local midnight: at +8 hours, 20:00 UTC already counts as the next day.
        return TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
    }

    public interface StepCountListener {
        void onStepCount(long step);
    }

    public interface StepDataListener {
        void onStepData(StepServiceData data);
    }

    /**
     * 页面监听今日步数和步数数据
     */
    public static class StepManager {
        private static final StepManager instance = new StepManager();
        private final Set<StepCountListener> stepCountListeners = new CopyOnWriteArraySet<>();
        /**
         * Only one data listener is held; setting another replaces it, and null clears it.
         */
        private StepDataListener stepDataListener;
        /**
         * Latest snapshot, null until the first publish; volatile so readers on other threads see
         * the newest one.
         */
        private volatile StepServiceData data;

        public static StepManager getInstance() {
            return instance;
        }

        public void addStepCounterListener(StepCountListener listener) {
            stepCountListeners.add(listener);
            if (data != null) {
                listener.onStepCount(data.getTodayStep());
            }
        }

        public void removeStepCounterListener(StepCountListener listener) {
            stepCountListeners.remove(listener);
        }

        public void setStepDataListener(StepDataListener listener) {
            stepDataListener = listener;
            if (data != null && listener != null) {
                listener.onStepData(data);
            }
        }

        /**
         * The snapshot is stored before notifying, so a listener that is added while the loop runs
         * gets the new data from its replay.
         */
        void publish(StepServiceData newData) {
            data = newData;
            for (StepCountListener listener : stepCountListeners) {
                listener.onStepCount(newData.getTodayStep());
            }
            StepDataListener listener = stepDataListener;
            if (listener != null) {
                listener.onStepData(newData);
            }
            ServiceHolder.getInstance().dispatch(newData);
        }
    }

    /**
     * 供壁纸等渲染线程观察步数数据，线程安全，同一个观察者只保留一次
     */
    public static class ServiceHolder {
        private static final ServiceHolder instance = new ServiceHolder();
        private final Set<StepDataListener> observers = new CopyOnWriteArraySet<>();

        public static ServiceHolder getInstance() {
            return instance;
        }

        public void observeStepData(StepDataListener observer) {
            StepServiceData data = StepManager.getInstance().data;
            // The snapshot is replayed only when the observer is newly added, so registering it
            // twice does not deliver the snapshot twice.
            if (observers.add(observer) && data != null) {
                observer.onStepData(data);
            }
        }

        void dispatch(StepServiceData data) {
            for (StepDataListener observer : observers) {
                observer.onStepData(data);
            }
        }
    }
}
