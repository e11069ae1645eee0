/*
 * Hands an asynchronous integer result back to the web page through dsbridge's CompletionHandler.
 */
package com.syvetor.web;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页 JS 桥（dsbridge）的公共接口
 */
public class BaseWebInterface {

    /** cmManualLoadA 的异步结果交回网页 */
    public static void completeManualLoad(CompletionHandler handler, Integer result) {
        handler.complete(result);
    }
}
