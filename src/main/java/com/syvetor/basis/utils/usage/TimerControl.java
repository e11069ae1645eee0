package com.syvetor.basis.utils.usage;

public  interface TimerControl {
    /**
     * Starts timing
     */
    public void start();

    /**
     * Stops timing and records the elapsed time
     */
    public void stop();

    /**
     * Pauses timing
     */

    public void pause();

    /**
     * Resumes timing
     */
    public void resume();
}
