/*
 * Single-value callback whose accept forwards to onResult, which does nothing unless overridden.
 */
package com.syvetor.basis.callback;

/**
 * 回调
 */
public abstract class Callback<T> {
    public void accept(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }
}
