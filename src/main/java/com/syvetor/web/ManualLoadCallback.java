/*
 * Adapts a Kotlin one-argument function to a dsbridge CompletionHandler: invoke casts its argument
 * to Integer and forwards it, together with the handler, to BaseWebInterface.completeManualLoad.
 */
package com.syvetor.web;

import kotlin.jvm.functions.Function1;

import wendu.dsbridge.CompletionHandler;

public final class ManualLoadCallback
  implements Function1 {
    public final CompletionHandler handler;

    public ManualLoadCallback(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public final Object invoke(Object result) {
        // An argument that is not an Integer throws ClassCastException here.
        BaseWebInterface.completeManualLoad(this.handler, (Integer)result);
        return null;
    }
}
