/*
 * Base for an ad source. A subclass names its GZSourceType, may override the empty prepare hook,
 * and implements load, reporting the outcome through the request's LoadCallback. A running flag is
 * set by start and cleared by stop.
 */
package com.syvetor.gzsyhsdk.ad.source.base;

import android.app.Activity;
import android.content.Context;

import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;

/**
 * 广告源
 * 提供以下协议：
 * 1、加载广告
 */
public abstract class AdSourceLoader {

    public void start() {
        running = true;
    }

    /**
     * Protected, so only subclasses and classes in this package can clear the flag.
     */
    protected void stop() {
        running = false;
    }

    /**
     * @return 是否正在运行中
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Volatile, so a change made on one thread is seen by isRunning on another.
     */
    private volatile boolean running;
    /**
     * 广告源类型
     */
    public abstract GZSourceType getSourceType();

    /**
     *准备
     */
    public void  prepare(Activity activity){};

    public static class LoadRequest {
        /**
         * 加载回调
         */
        public LoadCallback callback;

        public String placementId;
        public Context context;
    }

    /**
     * 加载广告
     *
     * @param loadRequest 加载请求
     */
    public abstract void load(LoadRequest loadRequest);

    public interface LoadCallback {
        /**
         * CODE_SUCCESS and CODE_ERROR are plain constants; success() itself takes no code.
         */
        int CODE_SUCCESS = 0;
        int CODE_ERROR = -1;

        void success();

        /**
         * 加载失败
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void fail(int code, String msg);
    }
}
