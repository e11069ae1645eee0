/*
 * Wraps another Handler so that any Exception thrown while it handles a message is printed instead
 * of propagating to the looper.
 */
package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;

/**
 * 类说明 捕获在Handler 中的异常
 */

public class HandlerDelegate extends Handler {

    private Handler delegate;

    public HandlerDelegate(Handler impl) {
        this.delegate = impl;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            delegate.handleMessage(msg);
        } catch (Exception e) {
            //通用异常处理
            e.printStackTrace();
        }
    }
}
