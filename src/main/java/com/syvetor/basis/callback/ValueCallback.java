/*
 * Interface counterpart of ResultCallback; with one abstract method it can be implemented by a
 * lambda.
 */
package com.syvetor.basis.callback;

/**
 * 取值回调
 */
public interface ValueCallback<T> {
    void accept(T t);
}
