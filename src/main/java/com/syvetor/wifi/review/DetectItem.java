/*
 * One row of a detection checklist. It holds the row text and a DetectStatus code. The animating
 * flag tells the adapter whether to show and run the status icon animation. animTask holds the
 * Runnable that starts that animation, so the row before it can trigger it.
 */
package com.syvetor.wifi.review;

public class DetectItem {

    private String content;

    private int status;

    public boolean animating;

    private Runnable animTask;

    public DetectItem() {

    }

    public DetectItem(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAnimTask(Runnable animTask) {
        this.animTask = animTask;
    }

    public Runnable getAnimTask() {
        return animTask;
    }


    /**
     * A new item built with the no-arg constructor has status 0, which is IDLE. The adapter moves
     * items to PROCESSING and then DONE.
     */
    interface DetectStatus {
        /**
         * 初始状态
         */
        int IDLE = 0;

        /**
         * 检测中
         */
        int PROCESSING = 1;

        /**
         * 已完成
         */
        int DONE = 2;

        /**
         * 检测失败
         */
        int FAILED = 3;
    }
}
