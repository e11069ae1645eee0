/*
 * Immutable snapshot of today's steps, total steps and days of use; one publish passes the same
 * object to all listeners.
 */
package com.syvetor.step.step;

/**
 * 计步服务的数据：今日步数、累计步数、用户使用天数
 */
public class StepServiceData {
    private final long todayStep;
    private final long totalStep;
    /**
     * Days of use, where the first day counts as 1.
     */
    private final int userIntervalDay;

    public StepServiceData(long todayStep, long totalStep, int userIntervalDay) {
        this.todayStep = todayStep;
        this.totalStep = totalStep;
        this.userIntervalDay = userIntervalDay;
    }

    public long getTodayStep() {
        return todayStep;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public int getUserIntervalDay() {
        return userIntervalDay;
    }
}
