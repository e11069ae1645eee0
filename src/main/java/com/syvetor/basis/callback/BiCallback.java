/*
 * Abstract two-argument callback; subclasses must implement accept to handle the pair.
 */
package com.syvetor.basis.callback;

/**
 * 回调
 */
public abstract class BiCallback<T, R> {
    public abstract void accept(T t, R r);
}
